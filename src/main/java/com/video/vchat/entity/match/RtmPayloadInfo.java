/*
 * Holds a notification payload with channel id, channel type, RTC channel name, an OrderDataInfo
 * channelInfo, order id and order type, a price, and user and provider RtcUserInfo records. These
 * are the same nine fields, in name and type, as RtmMatchInfo, but nothing links the two classes,
 * so a change to one is not carried to the other.
 */
package com.video.vchat.entity.match;

import com.video.vchat.entity.chat.OrderDataInfo;

import java.io.Serializable;

/**
 * Rtm通知的Payload信息
 */
public class RtmPayloadInfo implements Serializable {

    public String channelId;
    public OrderDataInfo channelInfo;
    public String channelType;
    public String orderId;
    public String orderType;
    /**
     * price is a String, so an amount is kept exactly as set and never parsed here.
     */
    public String price;
    /**
     * provider and user both start null and are stored by reference. Nothing here ensures either
     * one is set.
     */
    public RtcUserInfo provider;
    public String rtcChannelName;
    public RtcUserInfo user;

    public String getChannelId() {
        return channelId;
    }

    public OrderDataInfo getChannelInfo() {
        return channelInfo;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public RtcUserInfo getProvider() {
        return provider;
    }

    public String getRtcChannelName() {
        return rtcChannelName;
    }

    public RtcUserInfo getUser() {
        return user;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelInfo(OrderDataInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvider(RtcUserInfo provider) {
        this.provider = provider;
    }

    public void setRtcChannelName(String rtcChannelName) {
        this.rtcChannelName = rtcChannelName;
    }

    public void setUser(RtcUserInfo user) {
        this.user = user;
    }
}
