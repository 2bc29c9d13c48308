// Stand-in for the NetEase IM SDK (NIM): a notification the server sends to an online account.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    public final String content;

    public CustomNotification(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
