// Stand-in for the NetEase IM SDK (NIM) signalling: observers of the channel events sent to the
// logged-in account (see ServerDelivery.signal).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.Observers;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

public class SignallingServiceObserver {
    public final Observers<ChannelCommonEvent> onlineNotification = new Observers<>();

    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        onlineNotification.observe(observer, register);
    }
}
