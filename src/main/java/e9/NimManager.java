/*
 * Sets up and runs the NIM instant messaging client and turns its callbacks into EventBus posts.
 * init starts the SDK with the credentials that an earlier successful login2 saved. In the main
 * process only, init also registers the attachment parser and, through observeAll, the signalling,
 * multi-client, online-status and recent-contact observers; custom notifications are registered
 * separately with observeNotifications. login2 reads credentials from SessionManager, and loggedIn
 * records the outcome of the latest attempt. Invitations being cancelled, closed or rejected,
 * kick-outs and close notifications become InviteEventInfo posts with numeric codes, and
 * recent-contact changes become RecentContactInfo posts.
 */
package e9;

import android.content.Context;

import bus.EventBus;

import com.dravano.nim.session.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.video.vchat.entity.chat.BaseCustomInfo;
import com.video.vchat.entity.chat.CloseNotificationInfo;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.RecentContactInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;

import java.util.List;

import app.session.SessionManager;
import h9.RtcManager;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

/**
 * Manages the NIM SDK: initialization, login and event observers.
 */
public class NimManager {

    public static final String TAG = "c";

    /**
     * Marked volatile because getInstance reads it outside the lock before deciding to create it.
     */
    public static volatile NimManager instance;
    /**
     * Set only by login2's callbacks: true on success, false on failure or exception. It starts
     * false, so the first isLoggedIn call starts a login.
     */
    public boolean loggedIn = false;

    /**
     * Holds the latest invitation that has channel base info; each later INVITE replaces it, and
     * this class never clears it.
     */
    public InvitedEvent invitedEvent;

    /**
     * Online signalling observer — handles call state changes from the NIM signalling channel.
     */
    public Observer<ChannelCommonEvent> onlineObserver = new Observer<ChannelCommonEvent>() {
        @Override
        public void onEvent(ChannelCommonEvent channelCommonEvent) {
            Logger.debug(TAG, "-->onlineObserver onEvent");
            SignallingEventType eventType = channelCommonEvent.getEventType();
            // CANCEL_INVITE posts 70007 and CLOSE posts 70008, both with a null payload. REJECT is
            // passed to onInviteRejected; ACCEPT, JOIN, LEAVE and CONTROL are only logged, and any
            // other type does nothing.
            switch (eventType) {
                case INVITE:
                    Logger.debug(TAG, "-->onlineObserver:INVITE");
                    // INVITE and CLOSE events without channel base info are dropped before any
                    // state change or post.
                    if (ValueUtils.isEmpty(channelCommonEvent.getChannelBaseInfo())) return;
                    invitedEvent = (InvitedEvent) channelCommonEvent;
                    break;

                case CANCEL_INVITE:
                    Logger.debug(TAG, "-->onlineObserver:CANCEL_INVITE");
                    EventBus.getInstance().post(new InviteEventInfo(70007, null));
                    break;

                case REJECT:
                    Logger.debug(TAG, "-->onlineObserver:REJECT");
                    onInviteRejected((InviteAckEvent) channelCommonEvent);
                    break;

                case CLOSE:
                    Logger.debug(TAG, "-->onlineObserver:CLOSE");
                    if (ValueUtils.isEmpty(channelCommonEvent.getChannelBaseInfo())) return;
                    EventBus.getInstance().post(new InviteEventInfo(70008, null));
                    break;

                case ACCEPT:
                    Logger.debug(TAG, "-->onlineObserver:ACCEPT");
                    break;

                case JOIN:
                    Logger.debug(TAG, "-->onlineObserver:JOIN");
                    break;

                case LEAVE:
                    Logger.debug(TAG, "-->onlineObserver:LEAVE");
                    break;

                case CONTROL:
                    Logger.debug(TAG, "-->onlineObserver:CONTROL");
                    break;
            }
        }
    };

    public Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            Logger.debug(TAG, "-->clientsObserver onEvent");
            if (onlineClients == null || onlineClients.size() == 0) return;
            onlineClients.get(0).getClientType();
        }
    };

    /**
     * Not part of observeAll, so it is only active after observeNotifications(true).
     */
    public Observer<CustomNotification> notificationObserver =
            notification -> handleCustomNotification(notification);

    /**
     * This observer and recentContactObserver are created on first registration and reused
     * afterwards, so a later unregister call passes the same instance the SDK holds.
     */
    private Observer<StatusCode> statusObserver;

    private Observer<List<RecentContact>> recentContactObserver;

    public static NimManager getInstance() {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new NimManager();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only when the content parses to a BaseCustomInfo whose eventType is RTC_CHANNEL_CLOSE.
     * The payload is then serialized back to JSON and parsed again as a CloseNotificationInfo.
     */
    public static void handleCustomNotification(CustomNotification customNotification) {
        BaseCustomInfo baseCustomInfo = JsonUtils.fromJson(customNotification.getContent(), BaseCustomInfo.class);
        if (ValueUtils.isEmpty(baseCustomInfo)) return;

        if ("RTC_CHANNEL_CLOSE".equals(baseCustomInfo.getEventType())) {
            CloseNotificationInfo closeNotificationInfo = JsonUtils.fromJson(JsonUtils.toJson(baseCustomInfo.getPayload()), CloseNotificationInfo.class);
            if (ValueUtils.isEmpty(closeNotificationInfo)) return;
            if (StringUtils.isEmpty(closeNotificationInfo.getReason())) return;
            // Reason "noBalance" posts 70008 and "close" posts 70009, each carrying a
            // TalkChannelInfo built from the channel name; other reasons are ignored. The CLOSE
            // signalling event also posts 70008 but with a null payload, so subscribers to 70008
            // must handle both forms.
            if (closeNotificationInfo.getReason().equals("noBalance")) {
                EventBus.getInstance().post(new InviteEventInfo(70008, new TalkChannelInfo(closeNotificationInfo.getChannelName())));
            } else if (closeNotificationInfo.getReason().equals("close")) {
                EventBus.getInstance().post(new InviteEventInfo(70009, new TalkChannelInfo(closeNotificationInfo.getChannelName())));
            }
        }
    }

    /**
     * Initialize the NIM SDK.
     */
    public void init(Context context) {
        // buildLoginInfo returns null when either stored IM value is missing, for example before
        // the first successful login2 has saved them.
        NIMClient.init(context, buildLoginInfo(), buildSDKOptions());
        // Only the main process registers the parser and observers; any other process that calls
        // init gets neither.
        if (NIMUtil.isMainProcess(context)) {
            // Register custom message attachment parser
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(
                    new CustomAttachParser());
            observeAll(true);
        }
    }

    /**
     * Log in to NIM with the stored session credentials.
     */
    public void login2() {
        // Credentials come from SessionManager's current login info, not from the DeviceKeyStore
        // values that buildLoginInfo reads. If the login info, imId or imToken is missing, the
        // method returns without attempting a login.
        if (ValueUtils.isEmpty(SessionManager.getInstance().getLoginInfo())) return;
        String account = SessionManager.getInstance().getLoginInfo().getImId();
        String token = SessionManager.getInstance().getLoginInfo().getImToken();
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(token)) return;

        LoginInfo loginInfo = new LoginInfo(account, token);
        RequestCallback callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loggedIn = true;
                Logger.debug(TAG, "-->NIM Login Success imId：" + param.getAccount());
                // Saving the account and token here is what lets buildLoginInfo supply them to
                // init on a later start.
                DeviceKeyStore.put(DeviceKey.imId().withValue(param.getAccount()), DeviceKey.imToken().withValue(param.getToken()));
            }

            @Override
            public void onFailed(int code) {
                Logger.error(TAG, "-->NIM Login Fail:" + code);
                loggedIn = false;
            }

            @Override
            public void onException(Throwable exception) {
                Logger.error(TAG, "-->NIM Login Error:" + exception.getMessage());
                loggedIn = false;
            }
        };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Check if logged in. If not, attempt login.
     */
    public boolean isLoggedIn() {
        // login2 finishes later through its callback, so the value returned right after a login is
        // started still shows the previous state, which is false on the first check.
        if (!loggedIn) {
            login2();
        }
        return loggedIn;
    }

    /**
     * Build login info from the stored IM credentials.
     */
    public LoginInfo buildLoginInfo() {
        String account = DeviceKeyStore.get(DeviceKey.imId());
        String token = DeviceKeyStore.get(DeviceKey.imToken());
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(token)) return null;
        return new LoginInfo(account, token);
    }

    public SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();
        options.improveSDKProcessPriority = false;
        options.disableAwake = true;
        return options;
    }

    public void observeNotifications(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    /**
     * Register all NIM observers.
     */
    public final void observeAll(boolean register) {
        // Passing false unregisters the same four observers; the custom notification observer is
        // handled by observeNotifications instead.
        observeOnlineEvents(register);
        observeOtherClients2(register);
        observeOnlineStatus2(register);
        observeRecentContacts(register);
    }

    /**
     * Handle invitation rejection.
     */
    public void onInviteRejected(InviteAckEvent inviteAckEvent) {
        // Only acks with REJECT status post 70004; the event's custom info is parsed as a
        // TalkChannelInfo and sent as the payload.
        if (inviteAckEvent.getAckStatus() == InviteAckStatus.REJECT) {
            String content = inviteAckEvent.getCustomInfo();
            TalkChannelInfo talkChannelInfo = JsonUtils.fromJson(content, TalkChannelInfo.class);
            EventBus.getInstance().post(new InviteEventInfo(70004, talkChannelInfo));
        }
    }

    public void observeOtherClients2(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
    }

    public void observeOnlineEvents(boolean register) {
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(onlineObserver, register);
    }

    public void observeOnlineStatus2(boolean register) {
        if (statusObserver == null) statusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                Logger.debug(TAG, "-->observeOnlineStatus：" + statusCode);
                // KICKOUT posts 70010 with no payload; NET_BROKEN is only logged, and other
                // statuses are ignored.
                if (statusCode == StatusCode.KICKOUT) {
                    EventBus.getInstance().post(new InviteEventInfo(70010, null));
                } else if (statusCode == StatusCode.NET_BROKEN) {
                    Logger.debug(TAG, "-->observeOnlineStatus net error");
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    public final void observeRecentContacts(boolean register) {
        if (recentContactObserver == null) recentContactObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                // Each change list is forwarded unfiltered in a RecentContactInfo post.
                EventBus.getInstance().post(new RecentContactInfo(recentContacts));
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
    }
}
