package com.dravano.nim.reminder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the unread count of the conversations to whoever shows it (the Messages tab badge).
 */
public class ReminderManager {
    public static ReminderManager instance;
    public final List<UnreadNumChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateContactUnreadNum(int unreadNum) {
        ReminderItem item = new ReminderItem(unreadNum);
        for (UnreadNumChangedCallback callback : callbacks) {
            callback.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}
