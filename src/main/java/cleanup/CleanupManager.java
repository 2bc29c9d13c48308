package cleanup;

import chat.ChatManager;

/**
 * Drops what the app keeps in memory for the running session when the main screen goes away.
 */
public class CleanupManager {
    public static CleanupManager instance;

    public static synchronized CleanupManager getInstance() {
        if (instance == null) {
            instance = new CleanupManager();
        }
        return instance;
    }

    public void clear() {
        ChatManager.getInstance().recentContacts.clear();
    }
}
