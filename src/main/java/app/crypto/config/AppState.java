package app.crypto.config;

/**
 * Static fields shared across the process; both start as empty strings, not null.
 */
public class AppState {
    public static String token = "";
    public static String uid = "";
}
