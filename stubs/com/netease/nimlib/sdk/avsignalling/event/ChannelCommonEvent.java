// Stand-in for the NetEase IM SDK (NIM) signalling: an event on a channel, with the sender's custom
// info.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class ChannelCommonEvent {
    public final ChannelBaseInfo channelBaseInfo;
    public final SignallingEventType eventType;
    public final String customInfo;

    public ChannelCommonEvent(ChannelBaseInfo channelBaseInfo, SignallingEventType eventType, String customInfo) {
        this.channelBaseInfo = channelBaseInfo;
        this.eventType = eventType;
        this.customInfo = customInfo;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }

    public String getCustomInfo() {
        return customInfo;
    }
}
