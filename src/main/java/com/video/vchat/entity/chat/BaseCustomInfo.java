/*
 * Carries one custom notice: app id, event type, notice id, a long notify time, a product id and
 * an untyped payload. Every field is private and has a plain getter and setter.
 */
package com.video.vchat.entity.chat;

public class BaseCustomInfo {
    private String appId;
    private String eventType;
    private String noticeId;
    private long notifyMs;
    /**
     * The payload is typed Object, so readers must cast it themselves, and a cast to the wrong
     * type throws ClassCastException at run time.
     */
    private Object payload;
    private int productId;


    public String getAppId() {
        return appId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public long getNotifyMs() {
        return notifyMs;
    }

    public Object getPayload() {
        return payload;
    }

    public int getProductId() {
        return productId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setNotifyMs(long notifyMs) {
        this.notifyMs = notifyMs;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
