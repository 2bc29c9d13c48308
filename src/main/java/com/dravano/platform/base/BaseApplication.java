/*
 * Process-wide application entry that keeps static handles to itself and a main-thread Handler,
 * tracks whether any activity is started, and fills AppConstants with device and app details.
 * onCreate registers the lifecycle callbacks first, so each later activity is pushed onto
 * ActivityStack and counted. When the count moves to or from zero, appState is set and the
 * ForegroundCallback runs; that callback records the background flag and posts an AppStateInfo on
 * the EventBus. The remaining startup steps initialise analytics, device info, locale and screen
 * adaptation, and screen adaptation is repeated on each configuration change.
 */
package com.dravano.platform.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import bus.EventBus;

import com.dravano.platform.entity.AppStateInfo;

import java.util.Objects;

import k6.ForegroundCallback;

import app.util.ScreenAdapter;

import app.analytics.EventLogger;

import config.AppConfig;

import stack.ActivityStack;

import config.AppConstants;

import storage.DeviceKey;
import storage.DeviceKeyStore;

import app.util.AppInfo;
import app.util.DeviceInfo;
import util.LocaleHelper;

/**
 * <p>
 * 应用相关主入口
 * </p>
 */
public class BaseApplication extends Application {

    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean isBackground = false;
    /**
     * Set to 0 when the first activity starts and to 1 when the last started activity stops.
     */
    public static int appState;
    public static BaseApplication instance;

    public AppConfig component;
    public ForegroundCallback foregroundCallback = new ForegroundCallback() {
        @Override
        public void onForeground() {
            // setBackground runs before the post, and appState was already updated by the
            // lifecycle callback, so subscribers read the new state.
            setBackground(false);
            EventBus.getInstance()
                    .post(new AppStateInfo(appState));
        }

        @Override
        public void onBackground() {
            // Posts appState 1, since onActivityStopped sets it before calling this.
            setBackground(true);
            EventBus.getInstance()
                    .post(new AppStateInfo(appState));
        }
    };

    /**
     * A call from another thread returns before the runnable has run, so callers cannot rely on it
     * having finished.
     */
    public static void runOnMainThread(Runnable runnable) {
        // 先判断是否是运行在主线程，如果是直接执行，否则先转换到主线程执行
        if ((Looper.getMainLooper() == Looper.myLooper())) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, int delay) {
        // Only without a delay does a call on the main thread run at once; otherwise it is posted
        // with the delay.
        if (delay <= 0 && (Looper.getMainLooper() == Looper.myLooper())) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public static void setChannel(String channel) {
        // The channel is the app language; it is saved before AppConstants.appLanguage changes.
        DeviceKeyStore.put(DeviceKey.language().withValue(channel));
        AppConstants.appLanguage = channel;
        AppConstants.acceptLanguage = channel;
    }

    /*****
     * 注册Activity生命周期回调，维护Activity栈并通知前后台切换
     */
    public static synchronized void registerLifecycle(@NonNull Application app,
                                                      ForegroundCallback callback) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts activities that are started but not yet stopped. Example: A starts (1,
            // foreground); A opens B, and B starts before A stops (2, then 1); B stops (0,
            // background). The count reaches 0 only when no activity is visible.
            public int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Each created activity is pushed here and removed in onActivityDestroyed.
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount == 0) {
                    appState = 0;

                    // 从后台进入前台
                    if (callback != null) {
                        callback.onForeground();
                    }
                }
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    appState = 1;

                    // 从前台进入后台
                    if (callback != null) {
                        callback.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
    }

    public static Application getContext() {
        // Throws NullPointerException with this message when called before attachBaseContext has
        // set instance.
        return Objects
                .requireNonNull(instance, "please inherit BaseApplication or call setApplication.");
    }

    public static AppConfig getComponent(Context context) {
        // A null context falls back to instance, and the cast fails unless the application context
        // is a BaseApplication; the AppConfig is created on the first call and reused afterwards.
        BaseApplication application = ((BaseApplication) (context == null ? getContext()
                : context).getApplicationContext());
        if (application.component == null) {
            application.component = application.createComponent();
        }
        return application.component;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setBackground(boolean background) {
        isBackground = background;
        return isBackground;
    }

    public static boolean isAppBackground() {
        return isBackground;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so getContext works as early as possible, including
        // during content provider startup, which comes before onCreate.
        instance = this;
    }

    public void initDeviceInfo(Context context) {
        // The values are copied into static AppConstants fields once, when onCreate runs; the
        // version code is stored as text.
        AppConstants.versionCode = String.valueOf(AppInfo.getVersionCode(context));
        AppConstants.versionName = AppInfo.getVersionName(context);
        AppConstants.osVersion = DeviceInfo.getOsVersion();
        AppConstants.deviceId = DeviceInfo.getDeviceIdentifier(context);
        AppConstants.channelId = AppInfo.getMetaData(context, "CHANNEL_VALUE");
        AppConstants.packageName = AppInfo.getPackageName2(context);
        AppConstants.brand = DeviceInfo.getBrand();
        AppConstants.model = DeviceInfo.getModel();
        AppConstants.sysLanguage = DeviceInfo.getLanguage();
        AppConstants.country = DeviceInfo.getCountryCode();
        // The app's ids come from the manifest meta-data, like the channel.
        AppConstants.appId = AppInfo.getMetaData(context, "APP_ID");
        AppConstants.productId = AppInfo.getMetaData(context, "PRODUCT_ID");
        // apiVersion is the device's SDK level as text, while deviceType and terminal are fixed
        // values.
        AppConstants.apiVersion = String.valueOf(Build.VERSION.SDK_INT);
        AppConstants.deviceType = "1";
        AppConstants.terminal = "android";
        // No AppsFlyer SDK runs here, so there is no AppsFlyer id to send.
        AppConstants.appsFlyerUid = "";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen adaptation is redone because a configuration change such as rotation can change
        // the display metrics.
        ScreenAdapter.adapt(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else so that the first activity's start is counted and its
        // onForeground fires.
        registerLifecycle(this, foregroundCallback);
        initSdk();
        initDeviceInfo(this);
        LocaleHelper.update(this);
        ScreenAdapter.adapt(this);
    }

    public void initSdk() {
        EventLogger.init(this, "YOUR_APP_ID");
    }

    public final AppConfig createComponent() {
        return new AppConfig(this);
    }
}
