package app.analytics;

import android.app.Application;
import android.content.Context;

import app.config.ApiUrls;

public class EventLogger {

    /**
     * Events go to the app's own server (ApiUrls.baseUrl plus the path segment), set as the custom
     * endpoint, so the collector address built from the app id is not used. Timed flushing starts
     * only when ACCESS_NETWORK_STATE is granted; memory-trim reports are sent from the start.
     */
    public static void init(Context context, String appId) {
        AnalyticsAgent.application = (Application) context.getApplicationContext();
        Constants.packageName = context.getPackageName();
        new EventBuffer(ApiUrls.baseUrl + Constants.pathSegment + "/", appId, appId);
        AutoFlushManager.initialize();
        MemoryTrimListener.register(AnalyticsAgent.application);
    }
}
