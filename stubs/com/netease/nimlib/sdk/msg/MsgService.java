// Stand-in for the NetEase IM SDK (NIM): the messages and recent contacts of every account that used
// this process, kept in memory. A message sent to an account lands in that account's store at once
// and goes to the observers when that account is the one logged in; otherwise it waits there for its
// login.
package com.netease.nimlib.sdk.msg;

import android.net.Uri;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    /**
     * Each account's messages, oldest first.
     */
    public final Map<String, List<IMMessage>> messages = new HashMap<>();
    /**
     * Each account's recent contacts by contact id.
     */
    public final Map<String, Map<String, RecentContact>> contacts = new HashMap<>();
    public String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    public MsgAttachmentParser attachmentParser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The file stays where it is; its address is the upload.
        if (message.attachment instanceof FileAttachment && ((FileAttachment) message.attachment).url == null) {
            FileAttachment file = (FileAttachment) message.attachment;
            file.url = Uri.fromFile(new File(file.path)).toString();
        }
        if (!resend) store(message.fromAccount, message, false);
        deliver(message);
        return new InvocationFuture<>(null);
    }

    /**
     * Hands a message, as its sender built it, to the receiver (its session id). A custom
     * attachment travels as its JSON and is parsed again for the receiver.
     */
    public synchronized void deliver(IMMessage message) {
        IMMessage received = new IMMessage(message.fromAccount, message.sessionType, message.msgType, message.content,
                message.msgType == MsgTypeEnum.custom ? attachmentParser.parse(message.attachment.toJson(true)) : message.attachment);
        received.uuid = message.uuid;
        received.fromAccount = message.fromAccount;
        received.direct = MsgDirectionEnum.In;
        received.remoteExtension = message.remoteExtension;
        received.env = message.env;
        received.time = message.time;
        if (message.sessionId.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(MsgServiceObserve.class).receiveMessage.fire(Collections.singletonList(received));
        }
        store(message.sessionId, received, true);
    }

    /**
     * Adds a message to an account's store and its conversation to the recent contacts. A received
     * message counts as unread unless its conversation is on screen.
     */
    public void store(String account, IMMessage message, boolean unread) {
        messages.computeIfAbsent(account, k -> new ArrayList<>()).add(message);
        RecentContact contact = contacts.computeIfAbsent(account, k -> new HashMap<>())
                .computeIfAbsent(message.sessionId, id -> new RecentContact(id, message.sessionType));
        contact.update(message);
        boolean current = account.equals(NIMClient.getCurrentAccount());
        if (unread && !(current && message.sessionId.equals(chattingAccount))) contact.unreadCount++;
        if (current) NIMClient.getService(MsgServiceObserve.class).recentContact.fire(Collections.singletonList(contact));
    }

    public synchronized InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        message.fromAccount = fromAccount;
        message.direct = fromAccount.equals(NIMClient.getCurrentAccount()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        store(NIMClient.getCurrentAccount(), message, false);
        return new InvocationFuture<>(null);
    }

    public synchronized void updateIMMessage(IMMessage message) {
        List<IMMessage> list = messages.getOrDefault(NIMClient.getCurrentAccount(), Collections.emptyList());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uuid.equals(message.uuid)) list.set(i, message);
        }
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages.getOrDefault(NIMClient.getCurrentAccount(), Collections.emptyList())) {
            if (uuids.contains(message.uuid)) found.add(message);
        }
        return found;
    }

    /**
     * Up to limit messages of the anchor's session next to the anchor, older or newer, in time
     * order (asc) or the reverse.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages.getOrDefault(NIMClient.getCurrentAccount(), Collections.emptyList())) {
            if (message.sessionId.equals(anchor.sessionId) && !message.uuid.equals(anchor.uuid)
                    && (direction == QueryDirectionEnum.QUERY_OLD ? message.time <= anchor.time : message.time >= anchor.time)) {
                found.add(message);
            }
        }
        found = new ArrayList<>(direction == QueryDirectionEnum.QUERY_OLD
                ? found.subList(Math.max(0, found.size() - limit), found.size()) : found.subList(0, Math.min(limit, found.size())));
        if (!asc) Collections.reverse(found);
        return new InvocationFuture<>(found);
    }

    /**
     * The logged-in account's conversations, newest first.
     */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(contacts.getOrDefault(NIMClient.getCurrentAccount(), Collections.emptyMap()).values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return new InvocationFuture<>(list);
    }

    /**
     * The conversation on screen: it is read now and stays read while it is on screen.
     */
    /**
     * Nothing here pins a session to the top, so no session is.
     */
    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return false;
    }

    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        RecentContact contact = contacts.getOrDefault(NIMClient.getCurrentAccount(), Collections.emptyMap()).get(account);
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            NIMClient.getService(MsgServiceObserve.class).recentContact.fire(Collections.singletonList(contact));
        }
    }
}
