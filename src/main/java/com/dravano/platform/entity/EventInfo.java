package com.dravano.platform.entity;

/**
 * 统计事件
 * Stats event: data is a JsonData, a Map or plain text
 */
public class EventInfo {

    public String action;
    public String name;
    public Object data;

    public EventInfo(String action, String name, Object data) {
        this.action = action;
        this.name = name;
        this.data = data;
    }
}
