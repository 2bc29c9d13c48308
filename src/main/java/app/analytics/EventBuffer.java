/*
 * Keeps one URL prefix in a static StringBuffer and hands out string copies of it, optionally
 * followed by success and error counts. Each construction replaces the shared buffer, so static
 * readers see the header of the most recently created instance.
 */
package app.analytics;

public class EventBuffer {
    public static volatile StringBuffer buffer;

    public EventBuffer(String endpoint, String appKey, String apiKey) {
        buffer = new StringBuffer();
        this.appendHeader(endpoint, apiKey);
    }

    // Without a custom endpoint the default URL is built from the API key
    public final synchronized void appendHeader(String endpoint, String apiKey) {
        if (endpoint == null && apiKey != null) {
            buffer.append("https://");
            buffer.append(apiKey);
            buffer.append(".api.splkmobile.com/");
            buffer.append("1.0");
            buffer.append("/");
            buffer.append(apiKey);
            buffer.append("/");
            buffer.append(Constants.pathSegment);
            buffer.append("/");
        } else if (endpoint != null) {
            buffer.append(endpoint);
            CustomEndpoint.set(endpoint);
        }
    }

    public synchronized static String getContent() {
        return buffer != null ? buffer.toString() : "";
    }

    /**
     * The counts follow the header as success/error, e.g. 3 and 1 add "3/1"; before any instance
     * exists an empty string is returned.
     */
    public static synchronized String getContentWithCounts(int successCount, int errorCount) {
        return buffer != null ? buffer.toString() + String.valueOf(successCount) + "/" + String.valueOf(errorCount) : "";
    }
}
