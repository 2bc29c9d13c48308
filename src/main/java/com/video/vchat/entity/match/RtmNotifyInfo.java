/*
 * Wraps one notification envelope: appId, productId, eventType and noticeId strings, a long
 * notifyMs, and a payload of the type parameter T. All fields are public with plain getters and
 * setters.
 */
package com.video.vchat.entity.match;

import java.io.Serializable;

/**
 * Rtm通知信息
 */
public class RtmNotifyInfo<T> implements Serializable {

    public String appId;
    public String eventType;
    public String noticeId;
    public long notifyMs;
    /**
     * T is erased at run time, so a reflection-based reader must be given the payload type
     * separately. Java serialization of the wrapper also needs the payload object to be
     * Serializable, or it throws NotSerializableException.
     */
    public T payload;
    public String productId;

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

    public T getPayload() {
        return payload;
    }

    public String getProductId() {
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

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
