// Stand-in for the NetEase IM SDK (NIM): observers of the logged-in account's messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.Observers;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Unlike the SDK, where MsgServiceObserve is an interface, this stub is a class whose public
 * Observers fields let any caller fire events directly.
 */
public class MsgServiceObserve {
    public final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public final Observers<List<RecentContact>> recentContact = new Observers<>();
    public final Observers<CustomNotification> customNotification = new Observers<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveMessage.observe(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContact.observe(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.observe(observer, register);
    }
}
