package app.analytics;

public class Constants {

    public static String packageName;
    public static long flushIntervalMillis = 60000;
    /**
     * When true, flushes do not wait for a connection.
     */
    public static boolean skipNetworkCheck = false;
    /**
     * The last segment of the upload address.
     */
    public static String pathSegment = "apm";

    /**
     * Every event, whatever its type, ends its line of the upload body.
     */
    public static String eventSuffix(byte eventType) {
        return "\n";
    }
}
