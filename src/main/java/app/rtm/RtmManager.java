package app.rtm;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.chat.UserRtcCallRecordsInfo;
import com.video.vchat.entity.match.RtmMatchInfo;
import com.video.vchat.entity.match.RtmNotifyInfo;
import com.video.vchat.entity.rtc.RtmMarketCallInfo;

import app.session.InitConfigHolder;

import app.crypto.config.ResultCallback2;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ValueUtils;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;

import ui.AppContextUtils;

import bus.EventBus;

import storage.DeviceKey;
import storage.DeviceKeyStore;

/**
 * Rtm manager
 */
public class RtmManager {

    public static volatile RtmManager instance;
    public Context context;

    /**
     * {@link RtmClientListener#onConnectionStateChanged(int, int)}
     */
    public int connectionState = 1;
    public RtmClient client;

    /**
     * 呼叫管理
     */
    public RtmCallManager callManager;

    /**
     * 本地呼叫邀请
     */
    public LocalInvitation localInvitation;

    public List<NotifyListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Pending incoming invitations, keyed by the order id parsed from their content; a second
     * invitation with the same order id replaces the first.
     */
    public Map<String, RemoteInvitation> remoteInvitations = new HashMap<>();

    /**
     * Created lazily on first call; later calls return the same object.
     */
    public static RtmManager getInstance() {
        if (instance == null) {
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new RtmManager();
                }
            }
        }
        return instance;
    }

    /**
     * 接受呼叫邀请
     */
    public void acceptInvitation(String inviteId, final ResultCallback2<Void> callback) {
        // Accepting one invitation refuses every other pending one, each echoing its own content
        // as the response, and then empties the map. An unknown id or a missing call manager
        // reports 90001 without contacting the SDK.
        final RemoteInvitation invite = remoteInvitations.get(inviteId);
        if (callManager != null && invite != null) {
            callManager.acceptRemoteInvitation(invite, new ResultCallback<Void>() {

                @Override
                public void onSuccess(Void responseInfo) {
                    if (callback != null) {
                        callback.onSuccess(responseInfo);
                    }

                    // Removed before the loop so the accepted invitation is not refused along with
                    // the rest.
                    remoteInvitations.remove(inviteId);

                    if(remoteInvitations.size() == 0) {
                        return;
                    }

                    for (RemoteInvitation it : remoteInvitations.values()) {
                        if (it != null) {
                            it.setResponse(it.getContent());
                            refuseAndLog(it);
                        }
                    }

                    remoteInvitations.clear();
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onError(new ErrorItem(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(new ErrorItem(90001, AppContextUtils.getString(R.string.base_connection_failed)));
            }
        }
    }

    /**
     * 取消呼叫邀请
     */
    public void cancelInvitation(final ResultCallback2<Void> callback) {
        // Only the latest invitation from sendInvitation can be cancelled, since each send
        // overwrites localInvitation.
        if (callManager != null && localInvitation != null) {
            callManager.cancelLocalInvitation(localInvitation, new ResultCallback<Void>() {

                @Override
                public void onSuccess(Void responseInfo) {
                    if (callback != null) {
                        callback.onSuccess(responseInfo);
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onError(new ErrorItem(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(new ErrorItem(-1000, ""));
            }
        }
    }

    public RtmClient getClient() {
        // Creates the client on first use with the application context.
        if(client == null) {
            init(BaseApplication.getContext());
        }
        return client;
    }

    public void init(Context context) {
        this.context = context;
        // Any failure, including missing init config, is rethrown as a RuntimeException, so a
        // failed SDK setup stops the app instead of leaving client null.
        try {
            String appid = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAgoraAppId();
            client = RtmClient.createInstance(this.context, appid, new RtmClientListener() {

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Logger.debug("RtmManager", "-->onConnectionStateChanged state = " + state + ", reason = " + reason);
                    // Holds 1 until the SDK reports its first state.
                    connectionState = state;
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                    Logger.debug("RtmManager", "-->onPeersOnlineStatusChanged");
                }

                @Override
                public void onTokenPrivilegeWillExpire() {
                }

                @Override
                public void onTokenExpired() {
                    Logger.debug("RtmManager", "-->onTokenExpired");
                }

                @Override
                public void onMessageReceived(RtmMessage message, String peer) {
                    Logger.debug("RtmManager", "-->onMessageReceived");

                    if(ValueUtils.isEmpty(message) || StringUtils.isEmpty(message.getText())) {
                        return;
                    }

                    // With no listeners every message is dropped, including APP_RED_DOT, which
                    // does not use them.
                    if(ValueUtils.isEmpty(listeners)) {
                        return;
                    }

                    // This first pass only reads the event type; matched types are parsed again
                    // with a TypeToken so the payload becomes its concrete class. Unmatched types
                    // are ignored.
                    RtmNotifyInfo notifyInfo = JsonUtils.fromJson(message.getText(), RtmNotifyInfo.class);

                    if ("RTC_MATCH_NOTIFY".equalsIgnoreCase(notifyInfo.getEventType())) {
                        Gson gson = new Gson();
                        notifyInfo = gson.fromJson(message.getText(), new TypeToken<RtmNotifyInfo<RtmMatchInfo>>(){}.getType());
                        dispatchNotify(notifyInfo);
                    } else if ("RTC_EVENT_SALES_CALL".equalsIgnoreCase(notifyInfo.getEventType())) { // 市场通知发起通话事件
                        Gson gson = new Gson();
                        notifyInfo = gson.fromJson(message.getText(), new TypeToken<RtmNotifyInfo<RtmMarketCallInfo>>(){}.getType());
                        dispatchNotify(notifyInfo);
                    } else if ("RTM_EVENT_STRATEGY_MESSAGE_RECHARGE_SUCCESS".equalsIgnoreCase(notifyInfo.getEventType())) {
                        Gson gson = new Gson();
                        notifyInfo = gson.fromJson(message.getText(), new TypeToken<RtmNotifyInfo<ChargeStatusInfo>>(){}.getType());
                        dispatchNotify(notifyInfo);
                    } else if ("APP_RED_DOT".equalsIgnoreCase(notifyInfo.getEventType())) {
                        // The payload is a JSON list of names; only USER_RTC_CALL_RECORDS is acted
                        // on, and it is both posted and persisted.
                        List<String> names = JsonUtils.fromJsonList(notifyInfo.getPayload(), String.class);
                        if (ValueUtils.isEmpty(names)) {
                            return;
                        }

                        for (String name: names) {
                            if (name.equals("USER_RTC_CALL_RECORDS")) {
                                EventBus.getInstance().post(new UserRtcCallRecordsInfo(true));
                                DeviceKeyStore.put(DeviceKey.callRecordsInfo().withValue(JsonUtils.toJson(new UserRtcCallRecordsInfo(true))));
                            }
                        }
                    }
                }
            });
            // client is already assigned here, so getClient inside setupCallManager does not
            // re-enter init.
            setupCallManager();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void setupCallManager() {
        callManager = getClient().getRtmCallManager();
        setupEventListener();
    }

    /**
     * 发送呼叫邀请
     */
    public void sendInvitation(String peerId, String msg, final ResultCallback2<Void> callback) {
        if (callManager == null) {
            if(callback != null) {
                callback.onError(new ErrorItem(90001, AppContextUtils.getString(R.string.base_connection_failed)));
            }
            return;
        }

        // Replaces any earlier local invitation; its content is what onLocalInvitationRefused
        // parses back.
        localInvitation = callManager.createLocalInvitation(peerId);
        localInvitation.setContent(msg);

        callManager.sendLocalInvitation(localInvitation, new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void responseInfo) {
                if (callback != null) {
                    callback.onSuccess(responseInfo);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onError(new ErrorItem(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                }
            }
        });
    }

    /**
     * Does nothing until init has created the client; it never creates one.
     */
    public void login(String uid, String token, ResultCallback callback) {
        if (client != null) {
            client.login(uid, token, callback);
        }
    }

    public void logout(ResultCallback callback) {
        if (client != null) {
            client.logout(callback);
        }
    }

    /**
     * 拒绝呼叫邀请
     *
     * @param inviteId 邀请ID
     * @param response 回应内容
     */
    public void refuseInvitation(String inviteId, String response, final ResultCallback2<Void> callback) {
        final RemoteInvitation invite = remoteInvitations.get(inviteId);
        if (callManager != null && invite != null) {
            // An empty response keeps whatever response the invitation already carries.
            if (StringUtils.isNotEmpty(response)) {
                invite.setResponse(response);
            }
            callManager.refuseRemoteInvitation(invite, new ResultCallback<Void>() {

                @Override
                public void onSuccess(Void responseInfo) {
                    if(callback != null) {
                        callback.onSuccess(responseInfo);
                    }
                    // Only a successful refusal drops the invitation; after a failure it stays in
                    // the map.
                    remoteInvitations.remove(inviteId);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if(callback != null) {
                        callback.onError(new ErrorItem(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            });
        }
    }

    /**
     * Iterates a snapshot of the list on the caller's thread, so a listener may add or remove
     * listeners from onNotify.
     */
    public void dispatchNotify(RtmNotifyInfo notifyInfo) {
        for (NotifyListener listener : listeners) {
            listener.onNotify(notifyInfo);
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Assumes callManager is set; its only caller checks that first. Results are only logged.
     */
    public final void refuseAndLog(RemoteInvitation invite) {
        callManager.refuseRemoteInvitation(invite, new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                Logger.debug("RtmManager", "-->refuseRemoteInvitation success");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.debug("RtmManager", "-->refuseRemoteInvitation onFailure:" + errorInfo.getErrorDescription());
            }
        });
    }

    public void addListener(NotifyListener listener) {
        listeners.add(listener);
    }

    public void setupEventListener() {
        callManager.setEventListener(new RtmCallEventListener() {

            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                Logger.debug("RtmManager", "-->onLocalInvitationReceivedByPeer -->A");
            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                Logger.debug("RtmManager", "-->onLocalInvitationAccepted -->A");
            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                Logger.debug("RtmManager", "-->onLocalInvitationRefused -->A");
                Logger.debug("RtmManager", "-->onLocalInvitationRefused -->A -->s = " + s);

                // The content is the JSON set in sendInvitation; the refusal is reported as event
                // 70004.
                TalkChannelInfo talkChannelInfo = JsonUtils.fromJson(localInvitation.getContent(), TalkChannelInfo.class);
                EventBus.getInstance().post(new InviteEventInfo(70004, talkChannelInfo));
            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                Logger.debug("RtmManager", "-->onLocalInvitationCanceled -->A");
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
                Logger.debug("RtmManager", "-->onLocalInvitationFailure -->A");
            }

            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                Logger.debug("RtmManager", "-->onRemoteInvitationReceived -->B");

                TalkChannelInfo talkChannelInfo = JsonUtils.fromJson(remoteInvitation.getContent(), TalkChannelInfo.class);
                // Invitations whose content does not parse are neither stored nor announced.
                if (ValueUtils.isEmpty(talkChannelInfo)) {
                    return;
                }

                // Stored before the event is posted so handlers can accept or refuse by order id
                // at once.
                remoteInvitations.put(talkChannelInfo.getOrderId(), remoteInvitation);
                EventBus.getInstance().post(new InviteEventInfo(70005, talkChannelInfo));
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                Logger.debug("RtmManager", "-->onRemoteInvitationAccepted -->B");
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                Logger.debug("RtmManager", "-->onRemoteInvitationRefused -->B");
            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                Logger.debug("RtmManager", "-->onRemoteInvitationCanceled -->B");
                // Posts without channel info.
                EventBus.getInstance().post(new InviteEventInfo(70007, null));
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                Logger.debug("RtmManager", "-->onRemoteInvitationFailure -->B");

            }
        });
    }

    public void removeListener(NotifyListener listener) {
        listeners.remove(listener);
    }
}
