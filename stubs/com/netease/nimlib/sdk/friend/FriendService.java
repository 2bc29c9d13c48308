// Stand-in for the NetEase IM SDK (NIM): each account's friends (see ServerDelivery.setFriend).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FriendService {
    public final Map<String, Set<String>> friends = new ConcurrentHashMap<>();

    public boolean isMyFriend(String account) {
        String current = NIMClient.getCurrentAccount();
        return current != null && friends.getOrDefault(current, Collections.emptySet()).contains(account);
    }
}
