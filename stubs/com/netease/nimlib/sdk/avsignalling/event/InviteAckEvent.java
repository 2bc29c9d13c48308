// Stand-in for the NetEase IM SDK (NIM) signalling: the answer to an invitation (an ACCEPT or
// REJECT event).
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InviteAckEvent extends ChannelCommonEvent {
    public final InviteAckStatus ackStatus;

    public InviteAckEvent(ChannelBaseInfo channelBaseInfo, InviteAckStatus ackStatus, String customInfo) {
        super(channelBaseInfo, ackStatus == InviteAckStatus.REJECT ? SignallingEventType.REJECT : SignallingEventType.ACCEPT, customInfo);
        this.ackStatus = ackStatus;
    }

    public InviteAckStatus getAckStatus() {
        return ackStatus;
    }
}
