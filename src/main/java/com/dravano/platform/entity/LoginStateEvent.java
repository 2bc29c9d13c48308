/*
 * Event object that carries a login state as an int code.
 */
package com.dravano.platform.entity;

/**
 * 登录状态事件
 */
public class LoginStateEvent {

    public int code;

    public LoginStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
