package app.analytics;

import android.app.Application;

public class AnalyticsAgent {

    /**
     * Turns on the agent's error logs and stack traces.
     */
    public static boolean debug;
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * All queued events go in one request; an empty queue sends nothing.
     */
    public static void flushEvents() {
        String events = StringUtils.takeAll();
        if (events.length() > 0) {
            EventUploader.upload(events);
        }
    }
}
