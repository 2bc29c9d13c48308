package k6;

/**
 * Told when the whole app moves between foreground and background.
 */
public interface ForegroundCallback {

    void onForeground();

    void onBackground();
}
