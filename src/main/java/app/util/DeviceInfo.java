/*
 * Collects device facts (identifier, country, language, model, OS, time zone, SIM, network and
 * location state) and opens system settings or URLs. Telephony reads go through
 * AppInfo.getTelephonyManager, and network state comes through the application context from
 * BaseApplication. The identifier prefers ANDROID_ID and otherwise falls back to a random id
 * stored once in DeviceKeyStore, so it stays the same across calls. Several reads catch errors and
 * return a fallback such as null, false or the default locale.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.dravano.platform.base.BaseApplication;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import storage.DeviceKey;
import storage.DeviceKeyStore;
import util.StringUtils;

public final class DeviceInfo {

    public static String getDeviceIdentifier(Context context) {
        String s = getAndroidId(context);
        // When StringUtils judges ANDROID_ID empty, the stored or newly created id is used
        // instead.
        return StringUtils.isEmpty(s) ? loadOrCreateId() : s;
    }

    public static String loadOrCreateId() {
        // A stored id is reused when present; otherwise a random UUID with its four dashes removed
        // (32 hex characters) is stored and returned, so later calls get the same value.
        String s = DeviceKeyStore.get(DeviceKey.deviceId());
        if (!StringUtils.isNotEmpty(s)) {
            s = UUID.randomUUID().toString().replace("-", "");
            DeviceKeyStore.put(DeviceKey.deviceId().withValue(s));
        }
        return s;
    }

    public static String getCountryCode() {
        // try to get country code from SimCard
        String simCountry = getSimCountryIso();
        if (StringUtils.isEmpty(simCountry)) {
            simCountry = getLocale().getCountry();
        }
        // Upper-casing with Locale.US keeps the result independent of the device locale's case
        // rules; "us" becomes "US", and with no source at all the result is "".
        return (StringUtils.isEmpty(simCountry) ? "" : simCountry).toUpperCase(Locale.US);
    }

    public static String getLanguage() {
        // Reads the system configuration, not the app's, so an app-level locale override is
        // ignored.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getSimOperator2() {
        // Null when the SIM is not ready, so the operator is only read from a usable SIM.
        if (!isSimReady()) return null;
        return AppInfo.getTelephonyManager().getSimOperator();
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz != null ? tz.getID() : "";
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    private static String getSimCountryIso() {
        // The platform returns a lower-case ISO code, which getCountryCode upper-cases.
        return AppInfo.getTelephonyManager().getSimCountryIso();
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK allows starting from the application context; setFlags replaces any existing
        // flags instead of adding to them.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    public static void openLocationSettings(Context context) {
        // Opens the system location settings screen, for example after isLocationEnabled returns
        // false.
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isSimReady() {
        // Only SIM_STATE_READY counts; an absent, locked or PIN-required SIM gives false.
        return AppInfo.getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static Locale getLocale() {
        try {
            // Takes the first entry of the system locale list; any failure falls back to
            // Locale.getDefault.
            return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            return Locale.getDefault();
        }
    }

    public static String getImei() {
        // From Android Q on, the device id is not read at all and null comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getNoneValue();
        }

        try {
            final TelephonyManager tm = AppInfo.getTelephonyManager();
            if (tm == null) {
                return getNoneValue();
            }
            // getDeviceId can throw SecurityException without the phone-state permission; the
            // catch turns that into null.
            @SuppressWarnings("deprecation")
            String imei = tm.getDeviceId();
            return imei;
        } catch (Exception ignored) {
        }
        return getNoneValue();
    }

    public static String getNoneValue() {
        // Every fallback path in getImei returns this value, which is null.
        return null;
    }

    public static boolean isNetworkConnected() {
        // Both isConnected and a CONNECTED state must hold; a missing service, no active network
        // or any throwable leaves false.
        boolean isConnected = false;
        try {
            final Context context = BaseApplication.getContext();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        } catch (Throwable t) {
        }
        return isConnected;
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // Either provider is enough: GPS off with network location on still returns true.
        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    public static String getAndroidId(Context context) {
        // May be null or empty, which getDeviceIdentifier covers with its fallback.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        // The generic VIEW action lets the system pick a handler for the URL's scheme; unlike the
        // settings helpers, no NEW_TASK flag is added here.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
