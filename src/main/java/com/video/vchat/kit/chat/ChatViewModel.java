/*
 * Backs a one-to-one chat screen. It builds the message list panel, listens for incoming NIM
 * messages, and sends text, image and gift actions through repository calls. Results reach the
 * screen through SingleLiveEvent fields. The recipient comes from targetUser, which loadUserInfo
 * fills from NIM user data, or failing that from imTargetUser, which fetchImUser fills from the
 * repository. setupMessageList must run before any path that touches messageListPanel, such as
 * sendMessage, onMessagesReceived, onInputPanelExpand or bindEmptyView. The view model is passed
 * into the panel's Container as its ModuleProxy. Charge status events from the app event bus are
 * forwarded only while subscribeEvents is in effect.
 */
package com.video.vchat.kit.chat;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import bus.EventBus;
import bus.EventObserver;
import bus.RxUtils;

import config.AppConstants;

import com.dravano.nim.api.ModuleProxy;
import com.dravano.nim.attachment.GiftAttachment;
import com.dravano.nim.entity.GiftModel;
import com.dravano.nim.entity.LocalExpInfo;
import com.dravano.nim.helper.MessageListPanelEx;
import com.dravano.nim.helper.UserInfoHelper;
import com.dravano.nim.holder.ChatViewHolderBase;
import com.dravano.nim.utils.CommonUtil;
import com.dravano.nim.utils.Container;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.PageListInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.video.vchat.R;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.TranslationInfo;
import com.video.vchat.entity.gift.GiftInfo;
import com.video.vchat.entity.im.IMChatBody;
import com.video.vchat.entity.im.ImUserInfo;
import com.video.vchat.entity.im.NimUserInfo;
import com.video.vchat.entity.im.UserExtInfo;
import com.video.vchat.entity.user.UserBalanceInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.AppContextUtils;

import io.reactivex.disposables.Disposable;

public class ChatViewModel extends BaseViewModel<ApiRepository> implements ModuleProxy {

    /**
     * Tag passed to every Logger call in this class.
     */
    public final String logTag = getClass().getSimpleName();
    public final int defaultType = 0;
    public final int alternateType = 1;
    //目标用户
    public NimUserInfo targetUser;
    /**
     * Fallback recipient, set only by fetchImUser; updateBlacklist also writes the new blacklist
     * status into it.
     */
    public ImUserInfo imTargetUser;
    /**
     * Null until the first setupMessageList call; later calls reuse this instance instead of
     * replacing it.
     */
    public MessageListPanelEx messageListPanel;

    public SingleLiveEvent<NimUserInfo> userInfoLiveData = new SingleLiveEvent<>();//用户
    public SingleLiveEvent<ImUserInfo> imUserInfoLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorLiveData = new SingleLiveEvent<>();//Error

    public SingleLiveEvent<Boolean> messageSentLiveData = new SingleLiveEvent<>();//发消息
    public SingleLiveEvent<Boolean> inputPanelExpandedLiveData = new SingleLiveEvent<>();//输入面板展开
    public SingleLiveEvent<List<GiftInfo>> giftListLiveData = new SingleLiveEvent<>();//请求礼物列表
    public SingleLiveEvent<Double> balanceLiveData = new SingleLiveEvent<>();//用户余额
    public SingleLiveEvent<URL> svgaUrlLiveData = new SingleLiveEvent<>();//动画特效
    public SingleLiveEvent<Boolean> giftSentLiveData = new SingleLiveEvent<>();//发送礼物
    public SingleLiveEvent<Integer> blackStatusLiveData = new SingleLiveEvent<>();//拉黑状态
    public SingleLiveEvent<ChargeStatusInfo> chargeStatusLiveData = new SingleLiveEvent<>();//充值状态

    /**
     * Kept so that unsubscribeEvents can remove the same disposable that subscribeEvents
     * registered.
     */
    public Disposable chargeStatusSubscription;
    /**
     * Set by onDestroy and checked in translateMessage, because a translation reply can arrive
     * after the screen is gone.
     */
    public boolean destroyed = false;

    public ChatViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * 底部消息栏以及消息列表初始化
     */
    public void setupMessageList(ChatActivity activity,
                                 RecyclerView recyclerView,
                                 ImageView bottomImageView,
                                 String accountId) {
        // A new Container is built on every call, with P2P type and this view model as the proxy.
        // Only the first call passes recyclerView and bottomImageView to the panel; later calls
        // hand just the new container to reload, so those two arguments are ignored then.
        Container container = new Container(activity, accountId, SessionTypeEnum.P2P, this, true);
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, recyclerView, bottomImageView,
                    null, false, false,
                    SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus());
        } else {
            messageListPanel.reload(container, null);
        }
    }

    /**
     * 通知监听
     */
    public void observeIncomingMessages(boolean observe) {
        // The same observer instance is used for registering (true) and unregistering (false), so
        // the two calls must pair up across the screen's lifecycle.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, observe);
    }

    /**
     * 请求礼物列表
     */
    public void loadGiftList() {
        Map<String, Object> requestBody = new ArrayMap<>();
        // Fetches a single page of at most 100 gifts; any gift past the 100th is never requested.
        requestBody.put("pageNum", 1);
        requestBody.put("pageSize", 100);
        // The user type is sent as a string; for example, type 2 becomes "2".
        requestBody.put("businessType", "" + SessionManager.getInstance().getLoginInfo().getUserType());
        repository.getGiftPage(requestBody).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<PageListInfo<GiftInfo>>() {
                    // Failures are dropped, so giftListLiveData keeps whatever it last posted.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(PageListInfo<GiftInfo> giftInfoList) {
                        giftListLiveData.postValue(giftInfoList.getList());
                    }
                });
    }

    /**
     * 发送礼物
     */
    public void sendGift(GiftInfo giftInfo) {
        // Loading is shown before the recipient check, so every exit below must dismiss it; the
        // no-recipient branch does this before returning.
        showLoading();
        Map<String, Object> requestBody = new ArrayMap<>();
        // targetUser is used only when it carries ext info, because both the id and the source
        // come from that object. Otherwise imTargetUser is used.
        if (ValueUtils.isNotEmpty(targetUser) && targetUser.getUserExtInfo() != null) {
            requestBody.put("toUserId", targetUser.getUserExtInfo().getUserId());
            requestBody.put("toUserSource", targetUser.getUserExtInfo().getRegSource());
        } else if (!ValueUtils.isEmpty(imTargetUser)) {
            requestBody.put("toUserId", imTargetUser.getUserId());
            requestBody.put("toUserSource", imTargetUser.getSource());
        } else {
            dismissLoading();
            showToast(AppContextUtils.getString(R.string.talk_account_invalid));
            return;
        }
        requestBody.put("shopId", giftInfo.getShopId());
        requestBody.put("itemId", giftInfo.getId());
        // Each request sends exactly one unit of the chosen gift.
        requestBody.put("number", 1);
        repository.uploadCallLog(requestBody).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new EventObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        // Base error handling runs first, and then the spinner is removed.
                        super.onError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onEvent(BaseResponse requestInfoBaseResponse) {
                        dismissLoading();
                        // Code 200 counts as success and posts null, so observers react to the
                        // event itself. Any other code is forwarded with the server's code and
                        // message.
                        if (requestInfoBaseResponse.getCode() == 200) {
                            giftSentLiveData.postValue(null);
                        } else {
                            errorLiveData.postValue(new ErrorItem(requestInfoBaseResponse.getCode(), requestInfoBaseResponse.getMsg()));
                        }
                    }
                });
    }

    /**
     * Records the image through submitPayment with messageType 1. Only when that succeeds does it
     * build and send the NIM image message, so a failed request never sends the image.
     */
    public void sendImage(final String path) {
        IMChatBody chatBody = new IMChatBody("pic");
        Map<String, Object> requestBody = new ArrayMap<>();
        if (ValueUtils.isNotEmpty(targetUser)) {
            requestBody.put("toUserImId", targetUser.getContactId());
            // toUserSource is null when targetUser has no ext info; unlike sendGift, targetUser is
            // still chosen in that case.
            requestBody.put("toUserSource", targetUser.getUserExtInfo() != null ? targetUser.getUserExtInfo().getRegSource() : null);
        } else if (ValueUtils.isNotEmpty(imTargetUser)) {
            requestBody.put("toUserImId", imTargetUser.getImId());
            requestBody.put("toUserSource", imTargetUser.getSource());
        } else {
            showToast(AppContextUtils.getString(R.string.talk_account_invalid));
            return;
        }
        requestBody.put("source", "message");
        // The body is serialized to a JSON string here, whereas sendText puts the IMChatBody
        // object itself into the map.
        requestBody.put("body", JsonUtils.toJson(chatBody));
        requestBody.put("messageType", 1);
        repository.submitPayment(requestBody).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult nullResult) {
                        File file = new File(path);
                        // The target is read again when the response arrives, so the session id
                        // comes from whichever user is set at that moment.
                        boolean hasTarget = ValueUtils.isNotEmpty(targetUser);
                        String sessionId = hasTarget ? targetUser.getContactId() : imTargetUser.getImId();
                        IMMessage imMessage = MessageBuilder.createImageMessage(
                                sessionId, SessionTypeEnum.P2P, file, file.getName());
                        // The message environment tag is taken from the init config held at send
                        // time.
                        imMessage.setEnv(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getIMEnvDev());
                        //消息携带对方用户的来源标识
                        com.netease.nimlib.sdk.uinfo.model.NimUserInfo userInfoTemp = NIMClient.getService(UserService.class)
                                .getUserInfo(hasTarget && targetUser.getUserExtInfo() != null ? targetUser.getUserExtInfo().getUserId() : sessionId);
                        // The recipient's registration source is attached under "source" only when
                        // the cached user exists and has a non-empty extension.
                        if (ValueUtils.isNotEmpty(userInfoTemp) && StringUtils.isNotEmpty(userInfoTemp.getExtension())) {
                            UserExtInfo userExtInfo = JsonUtils.fromJson(userInfoTemp.getExtension(), UserExtInfo.class);
                            Map<String, Object> map = new HashMap<>();
                            map.put("source", userExtInfo.getRegSource());
                            imMessage.setRemoteExtension(map);
                        }
                        // The message is handed to the panel container's proxy rather than to the
                        // SDK directly.
                        messageListPanel.container.proxy.sendMessage(imMessage);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }
                });

    }

    /**
     * 发送消息入口
     */
    public void sendText(String content) {
        // Empty content returns without a toast or a request.
        if (StringUtils.isEmpty(content)) return;
        IMChatBody chatBody = new IMChatBody(content);
        Map<String, Object> requestBody = new HashMap<>();
        if (ValueUtils.isNotEmpty(targetUser)) {
            requestBody.put("toUserImId", targetUser.getContactId());
            requestBody.put("toUserSource", targetUser.getUserExtInfo() != null ? targetUser.getUserExtInfo().getRegSource() : null);
        } else if (ValueUtils.isNotEmpty(imTargetUser)) {
            requestBody.put("toUserImId", imTargetUser.getImId());
            requestBody.put("toUserSource", imTargetUser.getSource());
        } else {
            showToast(AppContextUtils.getString(R.string.talk_account_invalid));
            return;
        }
        // messageType 0 marks text, versus 1 in sendImage.
        requestBody.put("body", chatBody);
        requestBody.put("messageType", 0);
        requestBody.put("source", "message");
        repository.submitPayment(requestBody).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(NullResult nullResult) {
                        // No NIM message is built here; the screen learns of success only through
                        // this event.
                        messageSentLiveData.postValue(true);
                    }
                });
    }


    /**
     * 消息翻译
     */
    public void translateMessage(ChatViewHolderBase viewHolderBase) {
        // Loading is shown before the null check, so the early return must dismiss it.
        showLoading();
        if (ValueUtils.isEmpty(viewHolderBase.getMessage())) {
            dismissLoading();
            return;
        }
        // The user's profile language is the translation target; when it is empty,
        // AppConstants.DEFAULT_LANGUAGE is used.
        String textLaguage = SessionManager.getInstance().getUserInfo().getLanguage();
        if (StringUtils.isEmpty(textLaguage)) {
            textLaguage = AppConstants.DEFAULT_LANGUAGE;
        }
        repository.translateText(textLaguage, viewHolderBase.getMessage().getContent())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<TranslationInfo>() {
                    @Override
                    public void onSuccess(TranslationInfo ResultInfo) {
                        dismissLoading();
                        // An empty result or empty text dismisses loading and leaves the message
                        // unchanged.
                        if (!ValueUtils.isEmpty(ResultInfo) && !StringUtils.isEmpty(ResultInfo.getText())) {
                            Map<String, Object> map = new HashMap<>();
                            LocalExpInfo localExpInfo = new LocalExpInfo();
                            localExpInfo.setTranslationMsg(ResultInfo.getText());
                            // The translation is stored as JSON under the key localExpInfo in a
                            // fresh map that holds only this key.
                            map.put("localExpInfo", JsonUtils.toJson(localExpInfo));
                            viewHolderBase.getMessage().setLocalExtension(map);
                            // updateIMMessage persists the new local extension in the SDK's local
                            // message store.
                            NIMClient.getService(MsgService.class).updateIMMessage(viewHolderBase.getMessage());
                            // The view holder is not refreshed after onDestroy, since it belongs
                            // to a finished screen.
                            if (!destroyed) {
                                viewHolderBase.refreshCurrentItem();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // The assignment inside addDisposable keeps the reference that unsubscribeEvents later
        // removes.
        RxUtils.addDisposable(chargeStatusSubscription = EventBus.getInstance()
                .toObservable(ChargeStatusInfo.class)
                .subscribe(this::postChargeStatus));
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        RxUtils.removeDisposable(chargeStatusSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause posts false so that the screen collapses its input panel.
        inputPanelExpandedLiveData.postValue(false);
    }

    @Override
    public void onInputPanelExpand() {
        // Scrolls the list to its end when the input panel opens.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanelExpandedLiveData.postValue(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-click handling is switched off for this screen.
        return false;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The second argument is the NIM resend flag, so the message goes out as a new send. All
        // three callbacks take no action.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // The message is added to the list right away, without waiting for the SDK result, and the
        // method always reports true.
        messageListPanel.onMsgSend(message);
        return true;
    }

    /**
     * Footer clicks from the panel do nothing here.
     */
    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    /**
     * Reply requests from the panel do nothing here.
     */
    @Override
    public void onReplyMessage(IMMessage message) {

    }

    //新消息通知
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Delegates so that SDK pushes and direct callers share one path.
            onMessagesReceived(messages);
        }
    };

    public final void onMessagesReceived(List<IMMessage> messages) {
        // A null or empty batch returns before the panel is touched.
        if (CommonUtil.isEmpty(messages)) return;
        // The list is refreshed first, and then the same batch is scanned for gifts.
        messageListPanel.onIncomingMessage(messages);//刷新列表
        dispatchGiftAnimations(messages);//新消息中断定礼物消息，进行动画播放
    }

    /**
     * 礼物动画显示
     */
    public final void dispatchGiftAnimations(List<IMMessage> messages) {
        // Each gift attachment in the batch sets svgaUrlLiveData in order. setValue is used rather
        // than postValue, so this must run on the main thread.
        for (NIMMessage imMessage : messages) {
            if (imMessage.getAttachment() != null) {
                MsgAttachment attachment = imMessage.getAttachment();
                if (attachment instanceof GiftAttachment) {
                    GiftModel giftModel = ((GiftAttachment) attachment).getGiftModel();
                    URL url = null;
                    try {
                        // A gift whose URL string fails to parse prints the stack trace and is
                        // skipped; the other messages are still checked.
                        url = new URL(giftModel.getSvgaUrl());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (url != null) {
                        svgaUrlLiveData.setValue(url);
                    }
                }
            }
        }
    }

    /**
     * 插入本地占位消息并设置当前聊天账号
     */
    public void startChatWith(IMMessage msg) {
        // Builds a local placeholder image message for the sender's session and stores it through
        // the repository without sending it.
        IMMessage imMessage = MessageBuilder.createImageMessage(msg.getSessionId(), SessionTypeEnum.P2P, new File(""), "hy_market_loading");
        repository.insertLocalMessage(imMessage, msg.getSessionId());
        // Marks the sender's account as the SDK's current P2P chatting account.
        NIMClient.getService(MsgService.class).setChattingAccount(msg.getSessionId(), SessionTypeEnum.P2P);
    }

    /**
     * 打开聊天
     */
    public void openChat(String userCode) {
        // A cached imTargetUser is re-posted without a request. Otherwise loading is shown, and
        // fetchImUser posts the result.
        if (ValueUtils.isNotEmpty(imTargetUser)) {
            imUserInfoLiveData.postValue(imTargetUser);
        } else {
            showLoading();
            fetchImUser(userCode, true);
        }
    }

    /**
     * 充值状态通知
     */
    private void postChargeStatus(ChargeStatusInfo chargeStatusInfo) {
        // postValue lets the event bus deliver on any thread.
        chargeStatusLiveData.postValue(chargeStatusInfo);
    }

    /**
     * 更新黑名单状态
     */
    public void updateBlacklist(int status) {
        // Requires a non-null targetUser, which is dereferenced here. The id comes from its ext
        // info, or else from imTargetUser, which must also be non-null for the success path.
        repository.reportCallEvent(status, targetUser.getUserExtInfo() != null
                ? targetUser.getUserExtInfo().getUserId() : imTargetUser.getUserId())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult nullResult) {
                        // The stored status is the inverse of the requested one: status 1 stores
                        // 0, and any other value, such as 0, stores 1.
                        imTargetUser.setBlackStatus(status == 1 ? 0 : 1);
                        blackStatusLiveData.postValue(imTargetUser.getBlackStatus());//拉黑状态回调
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 请求用户余额
     */
    public void loadBalance() {
        repository.getUserBalance()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<UserBalanceInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Balance failures are only logged; balanceLiveData keeps its last value.
                        Logger.debug(logTag, "-->onFailure：code=" + errorCode + ", msg=" + errorMsg);
                    }

                    @Override
                    public void onSuccess(UserBalanceInfo userBalanceInfo) {
                        balanceLiveData.postValue(userBalanceInfo.getUserBalance());
                    }
                });
    }

    /**
     * 触发消息
     */
    public void triggerMsgEvent(final String identity, int isFirstFlag) {
        // -1 skips the request. Any other flag is sent as a string, so 0 becomes "0".
        if (isFirstFlag == -1) return;
        repository.updateProfile(identity, String.valueOf(isFirstFlag))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult nullResult) {
                        Logger.debug(logTag, "-->triggerMsgEvent onSuccess");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(logTag, "-->triggerMsgEvent onFailure errorCode:" + errorCode + ",errorMsg:" + msg);
                    }
                });
    }

    /**
     * 获取im用户信息
     */
    public void fetchImUser(String userCode, final boolean postValue) {
        repository.getImUser(userCode)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<ImUserInfo>() {
                    @Override
                    public void onSuccess(ImUserInfo uInfo) {
                        // The user is stored even when postValue is false, so that later openChat,
                        // sendText, sendImage or sendGift calls can use it silently.
                        imTargetUser = uInfo;
                        if (postValue)
                            imUserInfoLiveData.postValue(uInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(logTag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 回复消息
     */
    public void replyMessage(String mobile, String smsCode, IMMessage imMessage) {
        // On success the given message is marked locally with reply set to "1"; a null imMessage
        // skips the marking.
        repository.bindPhone(mobile, smsCode)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult nullResult) {
                        Logger.debug(logTag, "-->onSuccess replyMessage");
                        //本地留下已回复的标识
                        if (imMessage != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("reply", "1");
                            imMessage.setLocalExtension(map);
                            NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(String accId) {
        UserInfoHelper.getUser(accId, new UserInfoHelper.FetchUserInfoListener() {
            @Override
            public void success(com.netease.nimlib.sdk.uinfo.model.NimUserInfo userInfo) {
                // An empty result returns without setting targetUser or posting anything.
                if (ValueUtils.isEmpty(userInfo)) {
                    return;
                }
                NimUserInfo nimUserInfo = new NimUserInfo(userInfo.getName(), userInfo.getAvatar());
                nimUserInfo.setContactId(accId);
                // Without an extension, targetUser ends up with null ext info, which sendGift and
                // updateBlacklist check before reading ids from it.
                if (StringUtils.isNotEmpty(userInfo.getExtension())) {
                    UserExtInfo userExtInfo = JsonUtils.fromJson(userInfo.getExtension(), UserExtInfo.class);
                    nimUserInfo.setUserExtInfo(userExtInfo);
                }
                // targetUser is assigned before the post, so observers that read it see the new
                // user.
                targetUser = nimUserInfo;
                userInfoLiveData.postValue(nimUserInfo);
            }

            @Override
            public void failed(String errorMsg) {
                // On failure a placeholder with only the account id and an empty UserExtInfo is
                // stored, and nothing is posted to userInfoLiveData.
                targetUser = new NimUserInfo(accId);
                targetUser.setUserExtInfo(new UserExtInfo());
                Logger.error(logTag, "-->im getUser failed msg：" + errorMsg);
            }
        });
    }
    /**
     * 绑定空试图
     */
    public void bindEmptyView(View view) {
        // Requires setupMessageList to have created the panel first.
        messageListPanel.setListEmptyView(view);
    }

}
