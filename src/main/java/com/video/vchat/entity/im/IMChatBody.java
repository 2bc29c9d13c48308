/*
 * Wraps one message string, set only in the constructor and without a getter.
 */
package com.video.vchat.entity.im;

/**
 * IM消息体
 */
public class IMChatBody {

    private String msg;

    public IMChatBody(String msg) {
        this.msg = msg;
    }
}
