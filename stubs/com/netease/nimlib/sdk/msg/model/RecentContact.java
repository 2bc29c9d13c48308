// Stand-in for the NetEase IM SDK (NIM): one conversation of an account: its latest message and the
// count of messages not yet read.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Unlike the NIM SDK, where RecentContact is an interface the SDK fills in, this stub is a class
 * with public fields, and update leaves unreadCount unchanged.
 */
public class RecentContact {
    public String contactId;
    public SessionTypeEnum sessionType;
    public String recentMessageId;
    public MsgTypeEnum msgType;
    public String content;
    public MsgAttachment attachment;
    public long time;
    public int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public void update(IMMessage message) {
        recentMessageId = message.uuid;
        msgType = message.msgType;
        content = message.content;
        attachment = message.attachment;
        time = message.time;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
