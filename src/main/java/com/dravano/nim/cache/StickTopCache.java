/*
 * Asks the IM SDK's message service, on every call, whether a conversation is pinned; nothing is
 * kept here.
 */
package com.dravano.nim.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class StickTopCache {
    public static boolean isStickTop(RecentContact recent) {
        return NIMClient.getService(MsgService.class).isStickTopSession(recent.getContactId(), recent.getSessionType());
    }
}
