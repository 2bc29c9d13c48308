/*
 * Pairs an event code with the TalkChannelInfo of the call it concerns. The constructor sets both,
 * and the public fields and setters let either be replaced later.
 */
package com.video.vchat.entity.chat;

public class InviteEventInfo {
    /**
     * 事件code类型
     * 1、切换成功
     * 2、切换失败
     * 3、切换拒绝
     */
    public int eventCode;
    public TalkChannelInfo channelInfo;

    /**
     * Stores both arguments as given, null included, without any checks.
     */
    public InviteEventInfo(int eventCode, TalkChannelInfo channelInfo) {
        this.eventCode = eventCode;
        this.channelInfo = channelInfo;
    }

    public TalkChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setChannelInfo(TalkChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
