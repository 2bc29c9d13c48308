/*
 * Immutable event whose count is set once in the constructor and never changed.
 */
package com.video.vchat.entity.chat;

/**
 * 系统消息未读数事件
 */
public class SystemUnreadCountEventInfo {

    private final int count;

    public SystemUnreadCountEventInfo(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
