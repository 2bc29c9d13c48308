// Stand-in for the NetEase IM server side: what the app's backend does through the IM server
// (profiles, friends, messages and notifications to accounts, signalling, kick-out), for the backend
// stand-in and the tests.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServerDelivery {

    public static void registerUser(String account, String name, String avatar, String extension) {
        NIMClient.getService(UserService.class).users.put(account, new NimUserInfo(account, name, avatar, extension));
    }

    public static void setFriend(String account, String friendAccount, boolean friend) {
        Set<String> friends = NIMClient.getService(FriendService.class).friends
                .computeIfAbsent(account, k -> ConcurrentHashMap.newKeySet());
        if (friend) friends.add(friendAccount); else friends.remove(friendAccount);
    }

    /**
     * A text message from one account to another; remoteExtension may be null. The sender's own
     * client gets its copy too, as a message it sent.
     */
    public static void deliver(String fromAccount, String toAccount, String text, Map<String, Object> remoteExtension) {
        IMMessage message = MessageBuilder.createTextMessage(toAccount, SessionTypeEnum.P2P, text);
        message.fromAccount = fromAccount;
        message.remoteExtension = remoteExtension;
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.store(fromAccount, message, false);
        if (fromAccount.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(MsgServiceObserve.class).receiveMessage.fire(Collections.singletonList(message));
        }
        msgService.deliver(message);
    }

    /**
     * A custom message from one account to another; json is its attachment as the registered
     * parser reads it. The sender's own client gets its copy too, as with deliver.
     */
    public static void deliverCustom(String fromAccount, String toAccount, String json) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        IMMessage message = MessageBuilder.createCustomMessage(toAccount, SessionTypeEnum.P2P, msgService.attachmentParser.parse(json));
        message.fromAccount = fromAccount;
        msgService.store(fromAccount, message, false);
        if (fromAccount.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(MsgServiceObserve.class).receiveMessage.fire(Collections.singletonList(message));
        }
        msgService.deliver(message);
    }

    /**
     * A custom notification reaches an account only while it is logged in.
     */
    public static void notify(String account, String content) {
        if (account.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(MsgServiceObserve.class).customNotification.fire(new CustomNotification(content));
        }
    }

    /**
     * A signalling event reaches an account only while it is logged in.
     */
    public static void signal(String account, ChannelCommonEvent event) {
        if (account.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(SignallingServiceObserver.class).onlineNotification.fire(event);
        }
    }

    /**
     * Logs the account out of this client, as a login elsewhere does.
     */
    public static void kickout(String account) {
        if (account.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(AuthService.class).account = null;
            NIMClient.getService(AuthServiceObserver.class).onlineStatus.fire(StatusCode.KICKOUT);
        }
    }
}
