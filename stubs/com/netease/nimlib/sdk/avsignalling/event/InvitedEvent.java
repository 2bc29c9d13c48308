// Stand-in for the NetEase IM SDK (NIM) signalling: an invitation to a channel.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InvitedEvent extends ChannelCommonEvent {
    public InvitedEvent(ChannelBaseInfo channelBaseInfo, String customInfo) {
        super(channelBaseInfo, SignallingEventType.INVITE, customInfo);
    }
}
