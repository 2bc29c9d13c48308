// Stand-in for the NetEase IM SDK (NIM) signalling: the channel an event is about.
package com.netease.nimlib.sdk.avsignalling.model;

public class ChannelBaseInfo {
    public final String channelName;

    public ChannelBaseInfo(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
