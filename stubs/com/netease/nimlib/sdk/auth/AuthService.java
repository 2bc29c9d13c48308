// Stand-in for the NetEase IM SDK (NIM): login and logout of this client's account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    public String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount();
        NIMClient.getService(AuthServiceObserver.class).onlineStatus.fire(StatusCode.LOGINED);
        return new InvocationFuture<>(info);
    }

    public void logout() {
        account = null;
        NIMClient.getService(AuthServiceObserver.class).onlineStatus.fire(StatusCode.UNLOGIN);
    }
}
