// Stand-in for the NetEase IM SDK (NIM): another client logged in to the same account.
package com.netease.nimlib.sdk.auth;

public class OnlineClient {
    public int clientType;

    public int getClientType() {
        return clientType;
    }
}
