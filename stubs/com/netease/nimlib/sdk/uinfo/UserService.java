// Stand-in for the NetEase IM SDK (NIM): the profiles of the accounts (see ServerDelivery.registerUser).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {
    public final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    /**
     * Null for an account with no profile.
     */
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /**
     * The profiles the server holds for these accounts; accounts it doesn't know are left out.
     */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = users.get(account);
            if (info != null) {
                result.add(info);
            }
        }
        return new InvocationFuture<>(result);
    }
}
