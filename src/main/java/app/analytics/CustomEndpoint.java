package app.analytics;

/**
 * An upload address that replaces the collector address built from the API key.
 */
public class CustomEndpoint {

    public static volatile String url;

    public static void set(String endpoint) {
        url = endpoint;
    }
}
