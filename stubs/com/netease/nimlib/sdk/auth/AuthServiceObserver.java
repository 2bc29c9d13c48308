// Stand-in for the NetEase IM SDK (NIM): observers of this client's login state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.Observers;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {
    public final Observers<StatusCode> onlineStatus = new Observers<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.observe(observer, register);
    }

    /**
     * Only this client logs in here, so the list of other clients never changes.
     */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
    }
}
