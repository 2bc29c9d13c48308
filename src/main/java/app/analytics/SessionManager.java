package app.analytics;

/**
 * The agent's session, which ends when the app's UI is hidden.
 */
public class SessionManager {

    /**
     * Flushes at once, since a hidden app may be stopped before the next timed flush.
     */
    public static void onUiHidden() {
        AnalyticsAgent.flushEvents();
    }
}
