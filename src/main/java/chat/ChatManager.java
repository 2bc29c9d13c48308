/*
 * A lazily created singleton that maps contact id to its RecentContact. A later contact with the
 * same id replaces the cached one.
 */
package chat;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest state of each conversation, by contact id.
 */
public class ChatManager {
    public static ChatManager instance;
    /**
     * ConcurrentHashMap allows filling and clearing from different threads. It rejects null keys,
     * so a contact with a null id throws.
     */
    public final Map<String, RecentContact> recentContacts = new ConcurrentHashMap<>();

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void cacheRecentContacts(List<RecentContact> contacts) {
        for (RecentContact contact : contacts) {
            recentContacts.put(contact.getContactId(), contact);
        }
    }
}
