/*
 * Holds why a call was closed and on which channel; no setter or constructor here assigns either
 * field.
 */
package com.video.vchat.entity.chat;

/**
 * 通话关闭通知
 */
public class CloseNotificationInfo {

    /**
     * "noBalance" or "close".
     */
    private String reason;
    private String channelName;

    public String getReason() {
        return reason;
    }

    public String getChannelName() {
        return channelName;
    }
}
