package app.analytics;

/**
 * The events waiting for the next flush, one per line.
 */
public class StringUtils {

    public static final StringBuilder queue = new StringBuilder();

    public static synchronized void enqueue(String event) {
        queue.append(event);
    }

    /**
     * Returns the queued events and empties the queue.
     */
    public static synchronized String takeAll() {
        String events = queue.toString();
        queue.setLength(0);
        return events;
    }
}
