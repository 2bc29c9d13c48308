/*
 * Runs a one-to-one video call screen. It starts or answers calls through CallStarter, whose
 * onError and onChannelReady callbacks come back to this class, and it listens to two event-bus
 * streams and to incoming NIM messages, keeping only messages from the two call parties. Gift,
 * message, balance, status and event requests go through the repository and report back through
 * SingleLiveEvent fields. callType, myAccount and peerAccount are shared state set by
 * setCallParams: they decide which account receives gifts, messages and the cancel request, and
 * which senders pass the message filter, so setCallParams has to run first.
 */
package com.video.vchat.kit.chat;

import android.app.Application;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.rtm.RtmManager;
import app.session.SessionManager;
import util.DeviceUtils;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.nim.attachment.GiftAttachment;
import com.dravano.nim.entity.GiftModel;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.PageListInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.gift.GiftInfo;
import com.video.vchat.entity.im.IMChatBody;
import com.video.vchat.entity.user.ChannelUserInfo;
import com.video.vchat.entity.user.UserBalanceInfo;
import com.video.vchat.R;

import e9.CallStarter;
import e9.TalkChannelListener;

import ui.AppContextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ChatVideoViewModel extends BaseViewModel<ApiRepository> implements TalkChannelListener {

    public static final String TAG = "ChatVideoViewModel";

    /**
     * Carries numeric outcome codes: 199 when the bus delivers "P00006", 200 after endChannel with
     * either outcome, 201 after an IM message is sent, and 202 after a cancel succeeds.
     */
    public SingleLiveEvent<Integer> codeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<InviteEventInfo> inviteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GiftInfo>> giftListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Double> balanceEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> giftSentEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<IMMessage> messageEvent = new SingleLiveEvent<>();
    /**
     * Receives the animation URL of each gift attachment sent by either party, but only if that
     * URL parses.
     */
    public SingleLiveEvent<URL> svgaUrlEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TalkChannelInfo> channelEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ChannelUserInfo> userInfoEvent = new SingleLiveEvent<>();

    /**
     * The two Disposables are stored so unsubscribeEvents can remove the same objects that
     * subscribeEvents added.
     */
    public Disposable inviteSubscription;
    public Disposable eventSubscription;
    public AsyncPlayer player;
    /**
     * When it equals 1, outgoing requests target peerAccount; any other value targets myAccount.
     */
    public int callType;
    public String myAccount;
    public String peerAccount;
    public CallStarter callManager;
    public boolean translateEnabled;

    public ChatVideoViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        player = new AsyncPlayer(TAG);
        // The listener is attached before any call starts, so onError and onChannelReady from the
        // first call reach this view repository.
        callManager = new CallStarter();
        callManager.setListener(this);
    }


    /**
     * Held in a field so that the same observer instance is registered with true and unregistered
     * with false.
     */
    public final Observer<List<IMMessage>> messageObserver =
            this::onMessagesReceived;

    private void onMessagesReceived(List<IMMessage> messages) {
        // A null or empty batch is dropped before the loop.
        if (ValueUtils.isEmpty(messages)) {
            return;
        }
        for (IMMessage message : messages) {
            Logger.debug(TAG, "-->IMMessage");
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                // A text message whose remote extension holds a non-empty "salesCallRefuseWord" or
                // "strategyMessage" is skipped entirely, including its attachment check.
                if (ValueUtils.isNotEmpty(message.getRemoteExtension())) {
                    //过滤自动回复
                    Object salesCallRefuseWord = message.getRemoteExtension().get("salesCallRefuseWord");
                    Object strategyMessage = message.getRemoteExtension().get("strategyMessage");
                    if (ValueUtils.isNotEmpty(salesCallRefuseWord) || ValueUtils.isNotEmpty(strategyMessage)) {
                        continue;
                    }
                }
                //只显示和自己有关的消息
                if (message.getFromAccount().equals(myAccount) || message.getFromAccount().equals(peerAccount)) {
                    // setValue delivers at once, and LiveData requires it to be called on the main
                    // thread.
                    messageEvent.setValue(message);
                }
            }
            // A message with no attachment ends here; a plain text message has already been
            // handled above.
            if (ValueUtils.isEmpty(message.getAttachment())) {
                continue;
            }
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof GiftAttachment) {
                if (message.getFromAccount().equals(myAccount) || message.getFromAccount().equals(peerAccount)) {
                    GiftAttachment giftAttachment = (GiftAttachment) attachment;
                    GiftModel giftModel = giftAttachment.getGiftModel();
                    URL giftUrl = null;
                    // A malformed URL leaves giftUrl null, so the check below publishes nothing
                    // for that gift.
                    try {
                        giftUrl = new URL(giftModel.getSvgaUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (ValueUtils.isNotEmpty(giftUrl)) {
                        svgaUrlEvent.setValue(giftUrl);
                    }
                }
            }
        }
    }

    private void handleInvite(InviteEventInfo event) {
        // Empty invite events are dropped instead of being published.
        if (ValueUtils.isEmpty(event)) {
            return;
        }
        inviteEvent.postValue(event);
    }

    private void handleCallEvent(String event) {
        if ("P00006".equals(event)) {
            codeEvent.postValue(199);
        }
    }

    public void startCall(String toUserId, String toUserSource) {
        // The loading indicator shown here is dismissed in onChannelReady.
        showLoading();
        callManager.startTalk(repository, "2", "1", toUserId, toUserSource);
    }

    public void playRingtone() {
        Uri notification = Uri.parse("android.resource://" + getApplication().getPackageName() + "/" + R.raw.incoming_call_ring);
        player.play(getApplication(), notification, true, AudioManager.STREAM_RING);
    }

    public void cancelCall() {
        // For example, after setCallParams(1, "a", "b") the request uses "b"; with any other
        // callType it uses "a".
        String channelId = callType == 1 ? peerAccount : myAccount;
        repository.updateRating(channelId, 0)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorEvent.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        codeEvent.postValue(202);
                    }
                });
    }

    public void endChannel(TalkChannelInfo info) {
        showLoading();
        // Failure and success both post 200, so the screen moves on whatever the server answers.
        repository.endInvite(info.getId())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        codeEvent.postValue(200);
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        codeEvent.postValue(200);
                    }
                });
    }

    public void loadGiftList(boolean translateEnabled) {
        this.translateEnabled = translateEnabled;
        Map<String, Object> params = new ArrayMap<>();
        // Only the first page is asked for, with up to 100 gifts, for the business type of the
        // logged-in user.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        // Assumes SessionManager already holds login info; getUserType() is called on it directly.
        params.put("businessType", SessionManager.getInstance().getLoginInfo().getUserType());
        repository.getGiftPage(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<PageListInfo<GiftInfo>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->onFailure getGiftData errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                        dismissLoading();
                        // A failure dismisses loading and shows a toast, and posts nothing on
                        // giftListEvent.
                        showToast(AppContextUtils.getString(R.string.base_user_info_missing));
                    }

                    @Override
                    public void onSuccess(PageListInfo<GiftInfo> vo) {
                        giftListEvent.postValue(vo.getList());
                    }
                });
    }


    /**
     * Sends exactly one unit of the chosen item to the account picked by callType, the same way as
     * cancelCall.
     */
    public void sendGift(GiftInfo giftInfo) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        if(callType == 1 ){
            params.put("toUserId", peerAccount);
        }else {
            params.put("toUserId", myAccount);
        }
        params.put("shopId", giftInfo.getShopId());
        params.put("itemId", giftInfo.getId());
        // The result only says whether the gift was sent: a success sets giftSentEvent to true,
        // and a failure goes to errorEvent.
        params.put("number", 1);
        repository.uploadCallLog(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorEvent.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        giftSentEvent.postValue(true);
                    }
                });
    }

    public void sendImMessage(String content, String source) {
        IMChatBody body = new IMChatBody(content);
        // The IM account is picked by callType: peerAccount when it is 1, otherwise myAccount. The
        // source is always "video", while the recipient's source comes from the caller.
        Map<String, Object> params = new HashMap<>();
        if (callType == 1) {
            params.put("toUserImId", peerAccount);
        } else {
            params.put("toUserImId", myAccount);
        }
        params.put("body", body);
        params.put("messageType", 0);
        params.put("source", "video");
        params.put("toUserSource", source);
        repository.submitPayment(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorEvent.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        // A success is reported as code 201 on codeEvent.
                        codeEvent.postValue(201);
                    }
                });
    }

    /**
     * Has to be called before the message filter, cancelCall, sendGift or sendImMessage are used,
     * since all of them read these three fields.
     */
    public void setCallParams(int callType, String myAccount, String peerAccount) {
        this.callType = callType;
        this.myAccount = myAccount;
        this.peerAccount = peerAccount;
    }

    /**
     * The ringtone always plays; need decides only whether the repeating 200/400/600/800 ms
     * vibration pattern also starts.
     */
    public void startRinging(boolean need) {
        playRingtone();
        if (need) {
            Vibrator vibrator = DeviceUtils.getVibrator();
            long[] patter = {200, 400, 600, 800};
            vibrator.vibrate(patter, 0);
        }
    }

    /**
     * Stops both the looping ringtone and the vibration, because neither ends by itself.
     */
    public void stopRinging() {
        player.stop();
        DeviceUtils.getVibrator().cancel();
    }

    public void triggerEventsByCode(String channelId, String eventCode) {
        // An empty code returns before the switch and sends no request.
        if (StringUtils.isEmpty(eventCode)) {
            return;
        }
        int msgEventCode = -1;
        int videoEventCode = -1;
        // "P00008" and "P00009" map to 1 for both requests, and "P00014" and "P00019" map to 2.
        // Any other code leaves both at -1, so each trigger method returns without a request.
        switch (eventCode) {
            case "P00008":
            case "P00009":
                msgEventCode = 1;
                videoEventCode = 1;
                break;
            case "P00014":
            case "P00019":
                msgEventCode = 2;
                videoEventCode = 2;
                break;
            default:
                break;
        }
        triggerMsgEvent(channelId, msgEventCode);
        triggerVideoEvent(channelId, videoEventCode);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Error 4002 is passed on as 4005, keeping the original message; every other code passes
        // through unchanged.
        if (errorCode == 4002) {
            errorEvent.postValue(new ErrorItem(4005, msg));
        } else {
            errorEvent.postValue(new ErrorItem(errorCode, msg));
        }
    }

    @Override
    public void onChannelReady(TalkChannelInfo channel) {
        // Dismisses the loading shown by startCall or connectChannel, then publishes the ready
        // channel.
        dismissLoading();
        channelEvent.postValue(channel);
    }

    @Override
    public void subscribeEvents() {
        // The bus is filtered by type, so invites and string codes arrive on separate
        // subscriptions.
        inviteSubscription = EventBus.getInstance()
                .toObservable(InviteEventInfo.class)
                .subscribe(this::handleInvite);
        RxUtils.addDisposable(inviteSubscription);

        eventSubscription = EventBus.getInstance()
                .toObservable(String.class)
                .subscribe(this::handleCallEvent);
        RxUtils.addDisposable(eventSubscription);

        // Passing true registers messageObserver; unsubscribeEvents passes false with the same
        // instance to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void unsubscribeEvents() {
        RxUtils.removeDisposable(inviteSubscription);
        RxUtils.removeDisposable(eventSubscription);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ring and the vibration so neither keeps going after the view model is
        // destroyed.
        stopRinging();
    }


    /**
     * 接听通话
     */
    public void connectChannel(TalkChannelInfo channelInfo) {
        showLoading();
        // Like startCall, this relies on onChannelReady to dismiss the loading indicator.
        callManager.answerCall(repository, channelInfo);
    }

    /**
     * 更新电话状态
     */
    public void updateCallStatus(String channelId, String status) {
        // Both outcomes call finish(), so the screen closes after the report whatever its result.
        repository.updateLocation(channelId, status)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        finish();
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        finish();
                    }
                });
    }

    /**
     * 获取余额
     */
    public void loadBalance() {
        // A failure is only logged; a success publishes the balance as a Double.
        repository.getUserBalance()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<UserBalanceInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->onFailure getBalance errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(UserBalanceInfo vo) {
                        balanceEvent.postValue(vo.getUserBalance());
                    }
                });
    }

    public void setTranslateStatus2(boolean enabled) {
        // The session user's translate status is set to 1 or 0 only after the server accepts the
        // change, so a failed request leaves the local value as it was.
        repository.deleteVideoRecord(enabled ? 1 : 0)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorEvent.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        SessionManager.getInstance().getUserInfo().setTranslateStatus(enabled ? 1 : 0);
                    }
                });
    }

    public void triggerMsgEvent(String channelId, int eventCode) {
        // -1 means no event. Any other code is sent as its decimal string, for example 2 becomes
        // "2".
        if (eventCode == -1) {
            return;
        }
        repository.updateProfile(channelId, String.valueOf(eventCode))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->triggerMsgEvent onFailure errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        Logger.debug(TAG, "-->triggerMsgEvent onSuccess");
                    }
                });
    }

    public void triggerVideoEvent(String channelId, int eventCode) {
        // Uses the same -1 rule as triggerMsgEvent, but sends through a different repository call.
        if (eventCode == -1) {
            return;
        }
        repository.updateAvatar(channelId, String.valueOf(eventCode))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->triggerVideoEvent onFailure errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        Logger.debug(TAG, "-->triggerVideoEvent onSuccess");
                    }
                });
    }

    /**
     * 上报通道状态，成功后把通道信息发给订单对应的一方
     */
    public void reportChannelOrder(TalkChannelInfo info) {
        repository.setUserPreference(info.getId(), "1")
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult vo) {
                        // On success, the whole channel info is serialized to JSON and passed to
                        // RtmManager with the order id; a failure is only logged.
                        String message = JsonUtils.toJson(info);
                        RtmManager.getInstance().refuseInvitation(info.getOrderId(), message, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }

    public void loadChannelUser(int userId){
        // The numeric id is sent as a string; a failure is logged and posts nothing on
        // userInfoEvent.
        repository.getChannelUser(String.valueOf(userId))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<ChannelUserInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(TAG, "-->errorCode = " + errorCode + "\uff0cerrorMsg = " + msg);
                    }

                    @Override
                    public void onSuccess(ChannelUserInfo vo) {
                        userInfoEvent.postValue(vo);
                    }
                });
    }
}
