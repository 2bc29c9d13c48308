/*
 * Static helpers for app and process facts, built mostly on the application context from
 * BaseApplication.getContext(), with some methods taking a caller Context instead. The
 * package-manager lookups catch lookup failures and fall back to a default (null, an empty string,
 * 0 or "1.0.0") instead of throwing. The current process name is cached in a static field once
 * found, and isMainProcess builds on that cache. The asset and raw-resource readers share one
 * pattern: open a stream, read it fully through StreamUtil, close it in finally, and return null
 * on any failure.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.RawRes;
import androidx.core.app.NotificationManagerCompat;

import com.dravano.platform.base.BaseApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import config.AppConfig;
import util.Logger;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused"})
public class AppInfo {

    // Filled by getCurrentProcessName the first time a matching pid is found; while it is null or
    // empty, each call scans the running processes again. Because it is public, a value written
    // here from elsewhere is returned without any lookup.
    public static String processName;

    public static boolean isMainProcess() {
        // Android names an app's default process after its package, so equality marks the main
        // process; an unresolved (null) process name gives false.
        return BaseApplication.getContext().getPackageName().equals(getCurrentProcessName());
    }

    //<editor-fold desc="获取系统服务">
    public static TelephonyManager getTelephonyManager() {
        // Each of these getters casts getSystemService on the application context; nothing is
        // stored here, so every call asks the context again.
        return (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static ActivityManager getActivityManager() {
        return (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static WindowManager getWindowManager() {
        return (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static SensorManager getSensorManager() {
        return (SensorManager) BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static Vibrator getVibrator() {
        return (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
    //</editor-fold>

    public static String getAppLabel(Context context) {
        // The label is resolved through its resource id, so any failure in the package lookup or
        // in getString is printed and yields null.
        try {
            int labelId = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            String label = context.getResources().getString(labelId);
            return label;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // The name comes from the running-process list, taking the entry whose pid equals myPid. If
    // none matches or the lookup throws (every Throwable is swallowed), processName keeps its old
    // value, possibly null, and that value is returned.
    public static String getCurrentProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            ActivityManager activityManager = getActivityManager();
            if (activityManager != null) {
                int processId = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    if (process.pid == processId) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return processName;
    }

    public static String getMetaData(Context context, String name) {
        // An empty string, not null, is the result when the key is absent, there is no meta-data
        // bundle, or the package is not found; other exceptions from the lookup are not caught.
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData != null ? appInfo.metaData.get(name) : null;
            if (obj != null) {
                // String.valueOf also turns non-string meta-data, such as an integer 5 declared in
                // the manifest, into "5".
                value = String.valueOf(obj);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getPackageName2(Context context) {
        // The context's own package name is the fallback when the PackageInfo lookup throws or
        // returns null.
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        } catch (Throwable tr) {
            Logger.error("AppUtils", "getPackageName error" + tr.getMessage());
        }
        return packageName;
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // Delegates to NotificationManagerCompat, which reports whether notifications are enabled
        // for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // 0 is kept when the lookup throws, after the error is logged.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Throwable tr) {
            Logger.error("AppUtils", "getVersionCode error" + tr.getMessage());
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // "1.0.0" is only the failure default; a successful lookup returns versionName exactly as
        // stored, even when that is null.
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable tr) {
            Logger.error("AppUtils", "getVersionName error:" + tr.getMessage());
        }
        return versionName;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI selects this app's page in the system's application details settings.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    public static byte[] readAssetBytes(String assetPath) {
        // Any failure in opening or reading gives null, and the finally block closes the stream on
        // both paths, after the bytes are already read on success.
        InputStream is = null;
        try {
            AssetManager assets = BaseApplication.getContext().getAssets();
            is = assets.open(assetPath);
            return StreamUtil.readBytes(is);
        } catch (Throwable e) {
        } finally {
            StreamUtil.closeQuietly(is);
        }
        return null;
    }

    public static String readRawText(@RawRes int resId) {
        byte[] bytes = readRawBytes(resId);
        // Raw bytes are decoded as UTF-8; a failed read stays null instead of becoming an empty
        // string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static byte[] readRawBytes(@RawRes int resId) {
        // Same open, read and close-in-finally pattern as readAssetBytes, keyed by a raw resource
        // id; a bad id throws inside the try and gives null.
        InputStream is = null;
        try {
            Resources res = BaseApplication.getContext().getResources();
            is = res.openRawResource(resId);
            return StreamUtil.readBytes(is);
        } catch (Throwable e) {
        } finally {
            StreamUtil.closeQuietly(is);
        }
        return null;
    }

    /**
     * get app config
     */
    public static AppConfig getAppConfig(Context context) {
        // The config comes from BaseApplication.getComponent for the given context; nothing is
        // cached here.
        return BaseApplication.getComponent(context);
    }
}
