/*
 * Runs the one-to-one video call screen. It reads the channel or call request from the launching
 * intent and builds the camera, the RTC video controller, the gift animator and the chat list. It
 * then either joins the RTC channel or first asks for permissions and starts the call. RTC
 * callbacks arrive on another thread and are posted to the UI thread. ViewModel LiveData events
 * drive dialogs, gifts, balance, messages and errors. The fields connected, leaving and callState
 * are shared across all of this and decide, in endCall, how the call ends. resumeCapture,
 * pauseCapture and releaseCall use objects that setupViews creates.
 */
package com.video.vchat.kit.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.faceunity.nama.data.FaceUnityDataFactory;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.VideoCallInfo;
import com.dravano.platform.view.SpacesItemDecoration;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.ChatVideoActivityBinding;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.OrderDataInfo;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.gift.GiftInfo;
import com.video.vchat.entity.rtc.MRtcStats;
import com.video.vchat.entity.user.ChannelUserInfo;
import com.video.vchat.kit.chat.adapter.CallMsgAdapter;
import com.video.vchat.kit.start.LaunchActivity;

import stack.ActivityStack;
import click.ClickDebounceHelper;
import click.ClickThrottle;
import org.aspectj.runtime.reflect.Factory;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import app.crypto.config.ResultCallback2;
import h9.RtcCallback;
import h9.RtcManager;
import app.rtm.RtmManager;
import io.agora.capture.video.camera.CameraVideoManager;
import app.video.CameraController;
import app.nav.web.WebLauncher;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import app.chat.GiftAnimator;
import app.chat.VideoCallController;
import gift.GiftDialog;
import m5.OrientationHelper;
import app.dialog.IncomingCallDialog;
import app.dialog.SettingsDialog;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import app.util.AppInfo;
import app.util.JsonUtils;
import app.util.KeyboardListener;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;
import ui.AppContextUtils;
import ui.CommonDialog;
import ui.DensityUtils;
import ui.StatusBarUtils;
import ui.ImageLoader;
import dialog.BusyDialog;
import options.ImageOptions;
import permission.PermissionRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Acts as the click listener for every control, as the accelerometer listener and as the
 * RtcCallback that RtcManager notifies. Callbacks that touch views switch to the UI thread first.
 */
public class ChatVideoActivity extends BaseActivity<ChatVideoActivityBinding, ChatVideoViewModel> implements View.OnClickListener, SensorEventListener, RtcCallback{

    public final static String TAG = ChatVideoActivity.class.getSimpleName();

    /**
     * The call being shown. It is replaced in onNewIntent and handleChannelInfo. Its callStatus
     * picks which side is the remote party: 0 uses the from* fields and any other value uses the
     * to* fields.
     */
    public TalkChannelInfo channelInfo;

    /**
     * Request extra from the intent; it may be null. It is converted into channelInfo when no
     * channel extra was passed, and handleChannelInfo copies its page source.
     */
    public ReqCallInfo callInfo;

    /**
     * Created anew in setupViews. It carries the countdown ticks, the invite timeout and the
     * delayed reportCallEnd.
     */
    public Handler handler;

    /**
     * Gift animation URLs queued by addUrlItem before messageManager plays the next one.
     */
    public List<URL> urlList;

    public VideoCallController rtcManager;

    public GiftAnimator messageManager;

    public CallMsgAdapter msgAdapter;

    public GiftDialog giftDialog;

    public SettingsDialog settingsDialog;

    public CameraVideoManager cameraManager;

    public CameraController cameraController;

    public FaceUnityDataFactory faceUnityFactory;

    public IncomingCallDialog inviteDialog;

    /**
     * Shared singleton that receives the rotation derived in onSensorChanged.
     */
    public OrientationHelper orientationHelper = OrientationHelper.getInstance();

    /**
     * Set true only in handleUserJoined and reset in onNewIntent. It decides whether hang-up ends
     * the channel through the ViewModel or goes straight to endCall.
     */
    public boolean connected = false;

    /**
     * Set by endCall, so a later onUserLeaveRoom for the same call does not run endCall a second
     * time.
     */
    public boolean leaving = false;

    // -1 初始，0 未接通结束，1 邀请超时，2、3 由邀请事件设置
    public int callState = -1;

    // 倒计时剩余秒数
    public long countdownSeconds = 0;

    /**
     * Filled in onCallConnected only for bizSource "2" or "3". While it is empty the countdown
     * never starts or stops itself.
     */
    public OrderDataInfo orderData;

    /**
     * BusyDialog created lazily on first use and reused after that. releaseCall dismisses it if it
     * is showing.
     */
    public BusyDialog incomingCallDialog;

    public SensorManager sensorManager;

    /**
     * Ticks once a second while countdownSeconds is positive. With countdownSeconds = 3, roomName
     * is shown and updated on three runs (3→2→1→0), and the fourth run hides it and stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that is still queued after orderData has been cleared or was
            // never set.
            if (ValueUtils.isEmpty(orderData)) {
                handler.removeCallbacks(countdownRunnable);
                return;
            }

            if (countdownSeconds > 0) {
                binding.roomName.setVisibility(View.VISIBLE);
                messageManager.updateCountdown();
                countdownSeconds--;
                handler.postDelayed(countdownRunnable, 1000);
            }else {
                binding.roomName.setVisibility(View.GONE);
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };

    /**
     * Fires when the remote user has not joined in time. Setting callState to 1 makes
     * reportCallStatus send "2" once the RTM cancel completes, whether that cancel succeeds or
     * fails.
     */
    public final Runnable inviteTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            setCallState(1);
            RtcManager.getInstance().leaveChannel();
            cancelLocalInvitation();
        }
    };

    /**
     * Passes only the request, so beforeCreate builds channelInfo from it through
     * TalkChannelInfo.convertCall.
     */
    public static void launchWithCallInfo(Context context, ReqCallInfo info) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        intent.putExtra("callInfo", info);
        context.startActivity(intent);
    }

    /**
     * A flags value of 0 adds no intent flags; handleChannelInfo launches with 0.
     */
    public static void launchWithChannelInfo(Context context, TalkChannelInfo info, int flags) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        intent.putExtra("talkChannelInfo", info);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public void beforeCreate() {
        // A channel extra takes priority over the request extra, and the request is converted only
        // when no channel was passed.
        TalkChannelInfo info = (TalkChannelInfo) getIntent().getSerializableExtra("talkChannelInfo");
        this.channelInfo = info;

        ReqCallInfo callInfo = (ReqCallInfo) getIntent().getSerializableExtra("callInfo");
        this.callInfo = callInfo;

        if (ValueUtils.isEmpty(channelInfo)) {
            channelInfo = TalkChannelInfo.convertCall(callInfo);
        }
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.chat_video_activity;
    }

    @Override
    public int getVariableId() {
        return 5;
    }

    @Override
    public ChatVideoViewModel createViewModel(){
        // The ViewModel comes from the app-wide factory, so it is scoped to this activity through
        // ViewModelProviders.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(ChatVideoViewModel.class);
    }

    @Override
    public void afterCreate() {
        // 事件监听
        viewModel.codeEvent.observe(this, channelInfo -> {
            handleViewEvent(channelInfo);
        });

        // 邀请状态变化
        viewModel.inviteEvent.observe(this, info -> {
            handleInviteEvent(info);
        });

        // 加载礼物列表
        viewModel.giftListEvent.observe(this, channelInfo -> {
            handleGiftList(channelInfo);
        });

        // 加载余额
        viewModel.balanceEvent.observe(this, channelInfo -> {
            onAmountChanged(channelInfo);
        });

        // 礼物发送
        viewModel.giftSentEvent.observe(this, channelInfo -> {
            handleGiftLoaded(channelInfo);
        });

        // 接收消息
        viewModel.messageEvent.observe(this, channelInfo -> {
            addMessage(channelInfo);
        });

        // 礼物动画URL
        viewModel.svgaUrlEvent.observe(this, channelInfo -> {
            addUrlItem(channelInfo);
        });

        // 频道信息
        viewModel.channelEvent.observe(this, channelInfo -> {
            handleChannelInfo(channelInfo);
        });

        // 用户信息
        viewModel.userInfoEvent.observe(this, channelInfo -> {
            showUserInfo(channelInfo);
        });

        // 错误事件
        viewModel.errorEvent.observe(this, channelInfo -> {
            handleError(channelInfo);
        });
    }

    @Override
    public void registerEventBus() {
        // Besides event bus registration, the status bar is styled here with a null option.
        super.registerEventBus();

        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public void onLeaveRoom(MRtcStats rtcStats) {
        trackEvent("B00002","callback",null);
        Logger.info(TAG, "-->onLeaveRoom，You have left the room!!!");
    }

    @Override
    public void onJoinRoomSuccess(String channel, int uid, int elapsed) {
        trackEvent("B00001","callback",null);
        Logger.info(TAG, "-->onJoinRoomSuccess, roomId：" + channel + ", UID:" + uid);

        // The RTC callback thread is not the UI thread. The invite timeout only starts if the
        // remote user has not already joined, because handleUserJoined sets connected first.
        runOnUiThread(() -> {
            startTimeoutIfNotConnected();
        });
    }

    private void startTimeoutIfNotConnected() {
        if (!connected) {
            startInviteTimeout();
        }
    }

    @Override
    public void onUserLeaveRoom(int uid, int reason) {
        trackEvent("B00004","callback","reason = " + reason);
        Logger.info(TAG, "-->onUserLeaveRoom，the remote user leaves the room!!! uid：" + uid);

        runOnUiThread(() -> {
            // Skips endCall when the activity is already closing or when endCall itself caused the
            // leave.
            if (!isFinishing() && !leaving) {
                endCall();
            }
        });
    }

    @Override
    public void onTokenExpire() {
        trackEvent("B00005","callback",null);
        Logger.info(TAG, "-->onTokenExpire");
    }

    @Override
    public void onConnectionLost() {
        trackEvent("B00006","callback",null);
        Logger.info(TAG, "-->onConnectionLost");

        // The toast touches the UI, so it is posted to the main thread.
        runOnUiThread(() -> showToastRes(R.string.base_net_not_good));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        trackEvent("B00003","callback",null);

        // handleUserJoined updates views and timers, so it runs on the UI thread.
        runOnUiThread(() -> {
            handleUserJoined(uid);
        });
    }

    @Override
    public void onError(int err) {
        trackEvent("B00007","callback","errorCode = " +err);
        Logger.error(TAG, "-->onError，errorCode：" + err);
    }

    @Override
    public void onDestroy() {
        // Timers, callbacks and the RTC listener are released before the base class tears the
        // activity down.
        releaseCall();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sends the user to the same confirmation as the hang-up button, so
        // the call never closes without confirming.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            onEvent("E00021");
            showCloseDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The activity is reused for a new call. It drops connected, releases the old timers and
        // listeners, zeroes the chronometer, rereads both extras the same way beforeCreate does,
        // and runs setupViews again, which rebuilds the handler and managers and rejoins.
        super.onNewIntent(intent);

        connected = false;

        // 释放资源
        releaseCall();

        // 重置计时器
        binding.timer.setBase(0);

        TalkChannelInfo info = (TalkChannelInfo) intent.getSerializableExtra("talkChannelInfo");
        channelInfo = info;

        ReqCallInfo callInfo = (ReqCallInfo) intent.getSerializableExtra("callInfo");
        this.callInfo = callInfo;

        if (ValueUtils.isEmpty(channelInfo)) {
            channelInfo = TalkChannelInfo.convertCall(callInfo);
        }

        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackLoad("P00006");

        // Re-registers the accelerometer and restarts camera capture, which pauseCapture stopped.
        resumeCapture();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rotation changes only when x or y goes past 3 in magnitude, and the larger axis wins.
        // x=5, y=1 gives 0 and x=-5 gives 180. y=8, x=1 gives 90 and y=-8 gives 270. A device
        // lying flat with both under 3 keeps the last rotation.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        //手机左倾
                        orientationHelper.setRotation(0);
                    }else {
                        //手机横握，右倾
                        orientationHelper.setRotation(180);
                    }
                }else {
                    if(y > 0){
                        //手机正向，顶部竖直向上
                        orientationHelper.setRotation(90);
                    }else{
                        //手机倒向，顶部竖直向下
                        orientationHelper.setRotation(270);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        trackUnload("P00006");

        // Mirrors onResume by stopping sensor updates and camera capture.
        pauseCapture();
    }

    @Override
    public void setupViews() {
        // Order matters here. The camera is built before rtcManager, which receives its manager
        // and controller. messageManager exists before effectView gets its callback. The engine is
        // initialised before joinRtcChannel. sensorManager is only set at the end, so it is null
        // until this runs.
        notifyCallStatus();

        handler = new Handler();
        urlList = new ArrayList<>();

        initCamera();

        rtcManager = new VideoCallController(this, channelInfo);
        rtcManager.setCameraManager(cameraManager);
        rtcManager.setCameraController(cameraController);
        rtcManager.setFrameLayout(binding.previewLayout);
        rtcManager.setRootLayout(binding.topLayout);
        rtcManager.setCardView(binding.infoCard);

        messageManager = new GiftAnimator(this);
        messageManager.setCountdownView(binding.roomName);
        messageManager.setGiftView(binding.bottomLayout);
        messageManager.setSvgaView(binding.effectView);
        binding.effectView.setCallback(messageManager.callback);

        initListeners();
        showCallerInfo();
        updateFriendButton();
        initMessageList();
        initLayoutListener();
        initRtcEngine();
        joinRtcChannel();

        sensorManager = AppInfo.getSensorManager();
    }

    public void initLayoutListener() {
        // The divider grows to the keyboard height while the keyboard is shown and collapses to 0
        // when it is hidden, which keeps the input row above the keyboard.
        KeyboardListener.register(this, new KeyboardListener.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int height) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                );
                binding.divider.setLayoutParams(params);
            }

            @Override
            public void onKeyboardShown(int height) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                );
                binding.divider.setLayoutParams(params);
            }
        });
    }

    /**
     * Builds an AspectJ join point for this click and reads the ClickThrottle annotation by
     * reflection once, caching it in clickAnnotation. It then hands everything to
     * onClickThrottled. Any Throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    @ClickThrottle
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = ChatVideoActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            onClickThrottled(this, v, point, helper, proceedingPoint, (ClickThrottle) annotation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 同一方法在间隔内的重复点击直接忽略
    public static final void onClickThrottled(ChatVideoActivity activity, View v, JoinPoint point,
            ClickDebounceHelper helper, ProceedingJoinPoint proceedingPoint, ClickThrottle throttle) {
        // The key is the declaring class, the method name and the argument values. Clicks on
        // different views therefore produce different keys and are never throttled against each
        // other.
        Signature signature = (MethodSignature) proceedingPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        String methodKey = builder.append(")").toString();
        long now = System.currentTimeMillis();
        // Drops a click only if it repeats the last recorded key within throttle.value() ms. With
        // a value of 500, a click at 1000 ms and the same click at 1300 ms drops the second. A
        // dropped click does not update the stored time, so a third click at 1600 ms runs.
        if (now - ClickDebounceHelper.getLastClickTime(helper) < throttle.value()
                && methodKey.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", Long.valueOf(throttle.value()), methodKey);
            return;
        }
        // The time and key are stored on the shared helper, so the throttle window is measured
        // from the last accepted click.
        ClickDebounceHelper.setLastClickTime(helper, now);
        ClickDebounceHelper.setLastClickKey(helper, methodKey);
        onClickBody(activity, v, proceedingPoint);
    }

    /**
     * Each branch compares view identity and the branches are independent ifs, so a view matches
     * at most one. The actions follow the code rather than the view names: giftText cancels the
     * call and switchCameraImage opens gifts.
     */
    public static final void onClickBody(ChatVideoActivity activity, View v, JoinPoint point) {
        if (v == activity.binding.hangupImage) {
            activity.onEvent("E00021");

            activity.showCloseDialog();
        }

        if (v == activity.binding.giftText) {
            activity.onEvent("E00026");

            // The loading indicator shown here is hidden by handleViewEvent or handleError when
            // the ViewModel answers.
            activity.showDefaultLoading();
            activity.viewModel.cancelCall();
        }

        if (v == activity.binding.emojiImage) {
            activity.onEvent("E00024");

            activity.showSettingsDialog();
        }

        if (v == activity.binding.switchCameraImage) {
            activity.onEvent("E00023");

            activity.onGiftButtonClick();
        }

        // Reverses the settings dialog's onClose by showing hostLayout again and hiding this
        // layout.
        if (v == activity.binding.msgLayout) {
            activity.setTopViewVisible(true);
            activity.binding.msgLayout.setVisibility(View.GONE);
        }

        if (v == activity.binding.controlLayout) {
            activity.setKeyboardVisible(false);
        }

        if (v == activity.binding.muteImage) {
            activity.onEvent("E00022");

            activity.setKeyboardVisible(true);
        }

        if (v == activity.binding.inputEdit) {
            activity.onEvent("E00028");
        }

        if (v == activity.binding.coinText) {
            activity.onEvent("E00027");

            // Empty input returns after a toast and sends nothing. Otherwise the text goes out as
            // an IM message, and code 201 later clears the field.
            String content = activity.binding.inputEdit.getText().toString();
            if (StringUtils.isEmpty(content)) {
                activity.showToast("");
                return;
            }
            activity.viewModel.sendImMessage(content, activity.channelInfo.getToUserSource());
        }
    }

    /**
     * The dialog is built only once, by handleGiftList after loadGiftList. Later clicks reuse it
     * and do not reload the list.
     */
    public void onGiftButtonClick() {
        if (giftDialog != null) {
            giftDialog.showDialog();
        }else {
            showDefaultLoading();
            viewModel.loadGiftList(true);
        }
    }

    /**
     * Confirming while connected ends the channel through the ViewModel. Before connection,
     * endCall runs directly and cancels the pending invitation.
     */
    public void showCloseDialog(){
        CommonDialog warning = new CommonDialog(this);
        warning.setMessage(R.string.call_close_tips);
        warning.setCancelClickListener(v -> {
            warning.dismiss();
            onEvent("E00038");
        });
        warning.setAffirmClickListener(v -> {
            warning.dismiss();
            onEvent("E00039");

            if (connected) {
                // 结束通话
                viewModel.endChannel(channelInfo);
            }else {
                endCall();
            }

        });
        warning.show();
    }

    /**
     * The value passed to setVisibility is a View visibility constant. Focus is requested before
     * the soft keyboard is shown, so the keyboard attaches to inputEdit.
     */
    public void setKeyboardVisible(boolean visible) {
        int margin = visible ? View.VISIBLE : View.GONE;
        binding.controlLayout.setVisibility(margin);

        if (visible) {
            binding.inputEdit.requestFocus();
        }

        if (visible) {
            AppContextUtils.showSoftInput(binding.inputEdit);
        }else {
            AppContextUtils.hideSoftInputFromActivity(this);
        }
    }

    public void setTopViewVisible(boolean visible) {
        int margin = visible ? View.VISIBLE : View.GONE;
        binding.hostLayout.setVisibility(margin);
    }

    /**
     * Registers this activity as an RTC listener; releaseCall removes it. The local preview starts
     * before any channel is joined.
     */
    public void initRtcEngine() {
        RtcManager.getInstance().init();
        RtcManager.getInstance().addListener(this);
        RtcManager.getInstance().enableVideo();

        rtcManager.initVideoEngine();
        rtcManager.startLocalPreview();
    }

    public void notifyCallStatus() {
        // Sends the caller and callee IM ids in from/to order, which the ViewModel uses for
        // messaging and ringing.
        viewModel.setCallParams(channelInfo.getCallStatus(), channelInfo.getFromUserImId(), channelInfo.getToUserImId());
    }

    private void addUrlItem(URL url) {
        // Queues the URL before asking the animator for the next gift, so the animator can pick it
        // up from urlList.
        urlList.add(url);
        messageManager.playNextGift();
    }

    public void initCamera() {
        // cameraController is read back from the manager's preprocessor. rtcManager, pauseCapture
        // and resumeCapture all work on that instance.
        cameraManager = new CameraVideoManager(this, new CameraController(this));
        faceUnityFactory = new FaceUnityDataFactory(0);
        binding.faceUnity.bindDataFactory(faceUnityFactory);

        cameraController = (CameraController) cameraManager.getPreprocessor();
    }

    public void showCallerInfo() {
        // 设置发起方状态
        if (channelInfo.getBizSource().equals("1")) {
            if (channelInfo.getCallStatus() == 1) {
                viewModel.startRinging(false);
            }
        }

        String avatar = null;
        String title = null;
        String icon = null;
        String duration = null;

        // Only the first tag supplies the badge icon and text. Without tags, both stay null and
        // the header keeps whatever it showed before.
        if (channelInfo.getCallStatus() == 0) {
            avatar = channelInfo.getFromFace();
            title = channelInfo.getFromNickName();
            if (ValueUtils.isNotEmpty(channelInfo.getFromTags())) {
                icon = channelInfo.getFromTags().get(0).getImage();
                duration = channelInfo.getFromTags().get(0).getText();
            }
        }else {
            avatar = channelInfo.getToFace();
            title = channelInfo.getToNickName();
            if (ValueUtils.isNotEmpty(channelInfo.getToTags())) {
                icon = channelInfo.getToTags().get(0).getImage();
                duration = channelInfo.getToTags().get(0).getText();
            }
        }
        showCallerHeader(avatar, title, icon, duration);
    }

    /**
     * The title is cut to 16 through StringUtils.truncate. Empty icon or duration values leave the
     * previous image or text in place.
     */
    public void showCallerHeader(String avatar, String title, String icon, String duration){
        ImageLoader.loadImage(binding.feedbackImage, avatar, ImageOptions.defaultOptions());
        binding.followText.setText(StringUtils.truncate(title, 16));
        if (StringUtils.isNotEmpty(icon)) {
            ImageLoader.loadImage(binding.closeImage, icon, ImageOptions.defaultOptions());
        }
        if (StringUtils.isNotEmpty(duration)) {
            binding.durationText.setText(duration);
        }
    }

    /**
     * The friend check looks at the remote side chosen by callStatus: the to user for 1 and the
     * from user otherwise. The button is hidden when that user is already a friend; code 202 also
     * hides it.
     */
    public void updateFriendButton() {
        boolean isFollow = false;
        if (channelInfo.getCallStatus() == 1) {
            isFollow = NIMClient.getService(FriendService.class).isMyFriend(channelInfo.getToUserImId());
        }else {
            isFollow = NIMClient.getService(FriendService.class).isMyFriend(channelInfo.getFromUserImId());
        }
        binding.giftText.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing once the activity is finishing, which matters for the delayed call from
     * retryCallAfterDelay. Otherwise it fires the ViewModel's code events for the remote user and
     * opens the recharge web page with the shouldCharge flag.
     */
    public void reportCallEnd(boolean shouldCharge) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String uid = null;
        if (channelInfo.getCallStatus() == 0) {
            uid = channelInfo.getFromUserId();
        }else {
            uid = channelInfo.getToUserId();
        }
        viewModel.triggerEventsByCode(uid, channelInfo.getPageSource());
        WebLauncher.openRecharge(this, channelInfo.getPageSource(), uid,"P00006", shouldCharge);
    }

    /**
     * bizSource "2" runs the countdown and starts the animator's reduce timer, while "3" runs only
     * the countdown. If either one lacks orderData, the method returns early and the call timer
     * and gift preload are skipped too.
     */
    public void onCallConnected() {
        setTopViewVisible(true);

        if (channelInfo.getBizSource().equals("2")) {
            if (ValueUtils.isEmpty(channelInfo.getOrderData())) {
                return;
            }

            orderData = channelInfo.getOrderData();

            startCountdown();

            messageManager.startReduceTimer();
            
        }else if (channelInfo.getBizSource().equals("3")) {
            if (ValueUtils.isEmpty(channelInfo.getOrderData())) {
                return;
            }

            orderData = channelInfo.getOrderData();

            startCountdown();
        }
        startCallTimer();

        viewModel.loadGiftList(false);
    }

    /**
     * Leaves the RTC channel first, with leaving set so onUserLeaveRoom does not re-enter. When
     * connected, the market case with orderType "2" and a callState other than 0 opens recharge
     * and returns without finishing. Otherwise callState 2 opens recharge and stores the call
     * info, 3 only logs, and anything else opens the evaluation page; then the activity finishes.
     * When not connected, callState becomes 0. It finishes if there is no callee IM id, and
     * otherwise cancels the invitation.
     */
    public void endCall() {
        leaving = true;

        RtcManager.getInstance().leaveChannel();

        if (connected) {
            if ("2".equals(channelInfo.getOrderType()) && "market".equals(channelInfo.getToUserSource()) && callState != 0) {
                stopCallTimers();
                reportCallEnd(true);
                return;
            }
            if (callState == 2) {
                reportCallEnd(false);
                sendVideoCallInfo();
            }else if (callState == 3) {
                Logger.info(TAG, "-->im close room");
            }else {
                openCallDetail();
            }

            finish();
        }else {
            setCallState(0);

            if (ValueUtils.isNotEmpty(channelInfo) && StringUtils.isEmpty(channelInfo.getToUserImId())) {
                finish();
            }else {
                cancelLocalInvitation();
            }
        }
    }

    /**
     * Stores the remote party's id, IM id, avatar and name as JSON under the video call device
     * key, taking pageSource from toUserSource.
     */
    public void sendVideoCallInfo() {
        String avatar = null;
        String title = null;
        String userImId = null;
        String userId = null;
        if (channelInfo.getCallStatus() == 0) {
            avatar = channelInfo.getFromFace();
            title = channelInfo.getFromNickName();
            userImId = channelInfo.getFromUserImId();
            userId = channelInfo.getFromUserId();
        }else {
            avatar = channelInfo.getToFace();
            title = channelInfo.getToNickName();
            userImId = channelInfo.getToUserImId();
            userId = channelInfo.getToUserId();
        }
        String pageSource = channelInfo.getToUserSource();

        VideoCallInfo info = new VideoCallInfo(userId, pageSource, userImId, avatar, title);
        String json = JsonUtils.toJson(info);
        DeviceKeyStore.put(DeviceKey.videoCallKey().withValue(json));
    }

    // 上报邀请结果
    public void reportCallStatus() {
        // The timeout is cancelled first so it cannot fire after the status has been reported.
        // callState 1 reports "2" and every other state reports "1".
        cancelInviteTimeout();
        if (callState == 1) {
            viewModel.updateCallStatus(channelInfo.getId(), "2");
        }else {
            viewModel.updateCallStatus(channelInfo.getId(), "1");
        }
    }

    /**
     * Called from onDestroy and onNewIntent. It relies on setupViews having created handler and
     * rtcManager.
     */
    public void releaseCall() {
        stopCallTimers();
        cancelInviteTimeout();

        RtcManager.getInstance().removeListener(this);
        rtcManager.clearCameraListener();

        if (incomingCallDialog != null && incomingCallDialog.isShowing()) {
            incomingCallDialog.dismiss();
        }
    }

    public void stopCallTimers() {
        binding.timer.stop();
        binding.effectView.stopAnimation(true);
        // Removing the runnable stops the countdown even though countdownSeconds keeps its value.
        handler.removeCallbacks(countdownRunnable);
    }

    public void startCallTimer() {
        binding.timer.setVisibility(View.VISIBLE);
        // Using elapsedRealtime as the base makes the chronometer start at 00:00 when the remote
        // user joins.
        binding.timer.setBase(SystemClock.elapsedRealtime());
        binding.timer.start();
    }

    /**
     * The first tick is delayed by tipsTime seconds and only posted when the status is "1". With
     * tipsTime 60 and a countdown of 30, roomName appears 60 s after connection and hides about 30
     * s later.
     */
    public void startCountdown() {
        if (ValueUtils.isEmpty(orderData)) {
            return;
        }

        countdownSeconds = orderData.getCountdown();
        if ("1".equals(orderData.getStatus())) {
            handler.postDelayed(countdownRunnable, orderData.getTipsTime() * 1000L);
        }
    }

    /**
     * A null selection shows a toast and sends nothing. A sent gift comes back through
     * handleGiftLoaded, which reloads the balance into the dialog. The dialog opens here only when
     * viewModel.translateEnabled is true; otherwise it stays stored for a later gift click.
     */
    public void showGiftDialog(List<GiftInfo> list){
        giftDialog = new GiftDialog(ChatVideoActivity.this, channelInfo.getToUserId(), list, new GiftDialog.OnGiftListener() {
            @Override
            public void onSendGift(GiftInfo gift) {
                if (gift == null) {
                    showToast(getString(R.string.gift_choose_gift));
                    return;
                }
                viewModel.sendGift(gift);
            }

            @Override
            public void onRefreshBalance() {
                viewModel.loadBalance();
            }
        });
        if (viewModel.translateEnabled) {
            giftDialog.showDialog();
        }
    }

    /**
     * Any invite dialog still showing is dismissed before it is replaced. Accepting connects to
     * the offered channel and rejecting reports the order; both then close the dialog.
     */
    public void showInviteDialog(TalkChannelInfo info) {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }

        IncomingCallDialog dialog = new IncomingCallDialog(this);
        dialog.setListener(new IncomingCallDialog.IncomingCallListener() {
            @Override
            public void onAccept(TalkChannelInfo channelInfo) {
                viewModel.connectChannel(channelInfo);
                dialog.dismiss();
            }

            @Override
            public void onReject(TalkChannelInfo channelInfo) {
                viewModel.reportChannelOrder(channelInfo);
                dialog.dismiss();
            }
        });
        dialog.bind(info);
        dialog.show();
        inviteDialog = dialog;
    }

    /**
     * Created once, and its listener finishes the activity. The user is rebound only when channel
     * info is present, so a null argument shows the last bound user.
     */
    public void showIncomingCallDialog(TalkChannelInfo channelInfo){
        if (incomingCallDialog == null) {
            incomingCallDialog = new BusyDialog(this);

            incomingCallDialog.setListener(() -> {
                finish();
            });
        }

        if (ValueUtils.isNotEmpty(channelInfo)) {
            incomingCallDialog.bindUser(channelInfo.getToNickName(), channelInfo.getToFace());
        }

        incomingCallDialog.show();
    }

    /**
     * Built once and reused. The listener callbacks keep referring to the same dialog instance.
     */
    public void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new SettingsDialog(ChatVideoActivity.this);

            settingsDialog.setListener(new SettingsDialog.SettingsListener() {
                @Override
                public void onClose() {
                    onEvent("E00034");

                    settingsDialog.dismiss();

                    // Closing hides the host header and shows msgLayout, which restores it when
                    // tapped.
                    setTopViewVisible(false);

                    binding.msgLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSwitchCamera(boolean isFront) {
                    onEvent("E00035");

                    rtcManager.switchCamera();
                }

                @Override
                public void onTranslateChanged(boolean enable) {
                    onEvent("E00037");
                    viewModel.setTranslateStatus2(enable);
                }

                @Override
                public void onMuteChanged(boolean enable) {
                    onEvent("E00036");

                    // The dialog reports whether audio is enabled, so mute is its inverse.
                    RtcManager.getInstance().setMuted(!enable);
                }
            });

        }

        settingsDialog.show();
    }

    /**
     * The "market" source uses the forward invite timeout and any other source uses the accept
     * timeout. The config value is in seconds, with 30 as the default passed in, and 1000L keeps
     * the multiplication in long, so 30 becomes 30000 ms.
     */
    public void startInviteTimeout() {
        int timeout;
        if ("market".equals(channelInfo.getToUserSource())) {
            timeout = StringUtils.parseIntOrDefault(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getRtcForwardInviteTimeout(), 30);
        }else {
            timeout = StringUtils.parseIntOrDefault(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getRtcAcceptTimeout(), 30);
        }
        handler.postDelayed(inviteTimeoutRunnable, timeout * 1000L);
    }

    public void cancelInviteTimeout() {
        handler.removeCallbacks(inviteTimeoutRunnable);
    }

    /**
     * Every control shares onClick and is filtered there by view identity. The watcher enables
     * coinText, which sends the message, only while the input has text.
     */
    public void initListeners() {
        binding.hangupImage.setOnClickListener(this);
        binding.giftText.setOnClickListener(this);
        binding.emojiImage.setOnClickListener(this);
        binding.switchCameraImage.setOnClickListener(this);
        binding.msgLayout.setOnClickListener(this);
        binding.muteImage.setOnClickListener(this);
        binding.coinText.setOnClickListener(this);
        binding.controlLayout.setOnClickListener(this);
        binding.inputEdit.setOnClickListener(this);
        binding.inputEdit.setFocusable(true);
        binding.inputEdit.setFocusableInTouchMode(true);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    binding.coinText.setEnabled(false);
                } else {
                    binding.coinText.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initMessageList() {
        binding.msgList.setLayoutManager(new LinearLayoutManager(this));
        // setupViews runs again on onNewIntent, so the spacing decoration is added only once
        // instead of stacking.
        if (binding.msgList.getItemDecorationCount() == 0) {
            binding.msgList.addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPx(this,5)));
        }
        msgAdapter = new CallMsgAdapter(this);
        binding.msgList.setAdapter(msgAdapter);
    }

    /**
     * Despite the name, this does not retry the call. It runs reportCallEnd after 2000 ms, and if
     * the activity is finishing by then, reportCallEnd returns without doing anything.
     */
    public void retryCallAfterDelay(boolean shouldCharge) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportCallEnd(shouldCharge);
            }
        }, 2000);
    }

    public void setCallState(int state) {
        callState = state;
    }

    private void handleViewEvent(Integer code) {
        // Every code clears the loading shown by a click. Code 201 clears and hides the input, 202
        // hides giftText, 200 ends the call with callState 0, and 199 finishes directly.
        hideLoading();
        switch (code) {
            case 201:
                binding.inputEdit.setText("");

                setKeyboardVisible(false);

                AppContextUtils.hideSoftInput(this, binding.inputEdit);
                break;
            case 202:
                binding.giftText.setVisibility(View.GONE);
                break;
            case 200:
                setCallState(0);
                endCall();
                break;
            case 199:
                setCallState(0);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the evaluation web page for this channel id after a connected call that ends outside
     * the other endCall cases.
     */
    public void openCallDetail() {
        WebLauncher.openEvaluate(this, channelInfo.getId());
    }

    //拒绝或同意
    private void handleInviteEvent(InviteEventInfo info){
        // Code 70004 leaves the channel, stops ringing and cancels the timeout, then shows the
        // busy dialog. Code 70005 offers a new invite and 70007 withdraws it. Code 70011 stops
        // ringing and shows the busy dialog. Code 70008 ends with callState 2.
        if (info.getEventCode() == 70004) {

            RtcManager.getInstance().leaveChannel();
            viewModel.stopRinging();

            cancelInviteTimeout();

            showIncomingCallDialog(info.getChannelInfo());
        }else if (info.getEventCode() == 70005) {
            showInviteDialog(info.getChannelInfo());
        }else if (info.getEventCode() == 70007) {
            if (inviteDialog != null && inviteDialog.isShowing()) {
                inviteDialog.dismiss();
            }
        }else if (info.getEventCode() == 70011) {
            viewModel.stopRinging();

            showIncomingCallDialog(channelInfo);
        }else if (info.getEventCode() == 70008) {
            setCallState(2);
            endCall();
        }else if (info.getEventCode() == 70009) {
            // Code 70009 ends the call only when the event names the current RTC channel, so
            // events about other channels are ignored.
            if (info.getChannelInfo() != null && channelInfo.getRtcChannelName().equals(info.getChannelInfo().getRtcChannelName())) {
                setCallState(3);
                endCall();
            }
        }
    }

    private void onAmountChanged(Double amount){
        if (giftDialog != null) {
            giftDialog.setBalance(amount);
        }
    }

    /**
     * A send result only comes from the dialog's onSendGift, so giftDialog exists here.
     */
    private void handleGiftLoaded(Boolean isSuccess){
        hideLoading();
        giftDialog.hideLoading();

        viewModel.loadBalance();
    }

    /**
     * An empty list only shows a toast, so no gift dialog is created and the next gift click asks
     * again.
     */
    private void handleGiftList(List<GiftInfo> data){
        hideLoading();
        if (ValueUtils.isEmpty(data)) {
            showToast(AppContextUtils.getString(R.string.base_user_info_missing));

            return;
        }

        showGiftDialog(data);
    }

    private void addMessage(IMMessage message) {
        msgAdapter.addData(message);
        // Scrolls to the newest item, which is at getItemCount() - 1.
        binding.msgList.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
    }

    /**
     * Marking callHandler as 1 makes joinRtcChannel join directly instead of asking for
     * permissions and starting the call again. A callStatus of 0 relaunches this screen with the
     * new info and leaves the current channel. Any other status adopts the info in place and
     * joins.
     */
    private void handleChannelInfo(TalkChannelInfo info) {
        if (callInfo != null) {
            info.setPageSource(callInfo.getPageSource());
        }

        // 设置来源：一键呼出后进入通话页
        info.setCallHandler(1);

        if (info.getCallStatus() == 0) {
            launchWithChannelInfo(this, info, 0);
            RtcManager.getInstance().leaveChannel();
        }else {
            channelInfo = info;

            notifyCallStatus();

            // 再加入rtc
            joinRtcChannel();
        }
    }

    /**
     * The parameter shadows the channelInfo field, so the field is reached through this. With
     * callStatus 1 the own IM id is sent as the from id; otherwise the remote id is sent as the
     * from id.
     */
    private void showUserInfo(ChannelUserInfo channelInfo) {
        if (ValueUtils.isEmpty(channelInfo)) {
            return;
        }

        String icon = null;
        String text = null;
        if (ValueUtils.isNotEmpty(channelInfo.getTags())) {
            icon = channelInfo.getTags().get(0).getImage();
            text = channelInfo.getTags().get(0).getText();
        }
        String otherImId = channelInfo.getImId();
        String imId = SessionManager.getInstance().getUserInfo().getImId();

        Logger.info(TAG, "-->callStatus:"+ this.channelInfo.getCallStatus());
        if (this.channelInfo.getCallStatus() == 1) {
            viewModel.setCallParams(this.channelInfo.getCallStatus(), imId, otherImId);
        }else {
            viewModel.setCallParams(this.channelInfo.getCallStatus(), otherImId, imId);
        }

        showCallerHeader(channelInfo.getFace(),channelInfo.getNickName(), icon, text);
    }

    /**
     * Every error clears both loaders. Code 400 finishes after a toast, 4002 and 4005 open
     * recharge after 2 s without or with charging, 90001 offers a restart, and any other code
     * shows its message.
     */
    private void handleError(ErrorItem errorItem){
        Logger.error(TAG, "-->errorCode：" + errorItem.getErrorCode() + "，errorMsg：" + errorItem.getErrorMessage());

        hideLoading();

        if (giftDialog != null) {
            giftDialog.hideLoading();
        }

        switch (errorItem.getErrorCode()) {
            case 400:
                showToast(errorItem.getErrorMessage());
                finish();
                break;
            case 4002:
                retryCallAfterDelay(false);
                break;
            case 4005:
                retryCallAfterDelay(true);
                break;
            case 90001:
                showUnknownErrorDialog();
                break;
            default:
                showToast(errorItem.getErrorMessage());
        }
    }

    public void showUnknownErrorDialog() {
        // Ringing is stopped before the restart prompt. The dialog offers only the restart button.
        viewModel.stopRinging();

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(R.string.base_unknown_error_retry);
        dialog.setPositiveButton(AppContextUtils.getString(R.string.base_restart), v -> {
            restartApp();
        });
        dialog.show();
    }

    /**
     * Finishes every activity on the stack, starts the launch screen, then finishes this one as
     * well.
     */
    public void restartApp() {
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity != null) {
                ActivityStack.getInstance().finishActivity(activity);
            }
        }
        startActivityClass(LaunchActivity.class);
        finish();
    }

    private void handleUserJoined(int uid) {
        // connected is set before onCallConnected, and the timeout is cancelled afterwards. A join
        // therefore stops the pending invite timeout, and onJoinRoomSuccess will not start a new
        // one.
        viewModel.loadChannelUser(uid);

        rtcManager.showRemoteVideo(uid);

        viewModel.stopRinging();

        connected = true;
        onCallConnected();
        cancelInviteTimeout();
    }

    @SuppressLint("CheckResult")
    public void requestCallPermissions(){
        // Both camera and microphone are requested together. Denial finishes the screen, and a
        // grant starts the call for the callee.
        new PermissionRequest(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    handlePermissionResult(granted);
                });
    }

    private void handlePermissionResult(Boolean granted) {
        if (granted) {
            viewModel.startCall(channelInfo.getToUserId(), channelInfo.getToUserSource());
        }else {
            showToast(getApplication().getString(R.string.permission_please_enable));
            finish();
        }
    }

    /**
     * A callHandler of 0 means the call still has to be placed, so permissions are requested
     * instead of joining. Any other value joins with the channel's own name, token and uid.
     */
    public void joinRtcChannel() {
        if (channelInfo.getCallHandler() == 0) {
            // 呼叫并加入
            requestCallPermissions();
            return;
        }
        // 加入频道
        RtcManager.getInstance().joinChannel(channelInfo.getRtcChannelName(), channelInfo.getRtcToken(), channelInfo.getRtcUid());

    }

    public void cancelLocalInvitation() {
        // Both outcomes report the call status, so the server is updated even when the RTM cancel
        // fails.
        RtmManager.getInstance().cancelInvitation(new ResultCallback2<Void>() {
            @Override
            public void onError(ErrorItem errorItem) {
                Logger.error(TAG, "-->cancelLocalInvitation error: code = " + errorItem.getErrorCode() + ", msg = "
                        + errorItem.getErrorMessage());

                reportCallStatus();
            }

            @Override
            public void onSuccess(Void aVoid) {
                reportCallStatus();
            }
        });
    }

    /**
     * Sensor updates stop here and resumeCapture restarts them. inputEdit's keyboard is also
     * hidden.
     */
    public void pauseCapture() {
        // 禁用相机
        cameraController.disable();

        sensorManager.unregisterListener(this);

        // 禁止摄像头采集
        cameraManager.stopCapture();

        AppContextUtils.hideSoftInput(this, binding.inputEdit);
    }

    /**
     * Registers the accelerometer at normal rate and binds the face renderer before enabling the
     * controller and restarting capture.
     */
    public void resumeCapture() {
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        faceUnityFactory.bindCurrentRenderer();

        cameraController.setEnabled(true);

        // 允许摄像头采集
        cameraManager.startCapture();
    }

    /**
     * Static AspectJ join-point description and cached ClickThrottle annotation, both used by
     * onClick.
     */
    public static JoinPoint.StaticPart joinPoint;
    public static Annotation clickAnnotation;

    static {
        initAspect();
    }

    /**
     * Runs once from the static initializer and describes the public void onClick(View v)
     * execution of this class for Factory.makeJP.
     */
    public static void initAspect() {
        Factory factory =
                new Factory("ChatVideoActivity.java", ChatVideoActivity.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.video.vchat.kit.chat.ChatVideoActivity",
                        "android.view.View",
                        "v",
                        "",
                        "void"
                ),
                889
        );
    }

    /**
     * Generic type erasure turns the cast into a no-op, so any Throwable, checked ones included,
     * leaves unchanged without wrapping. The return type lets onClick write it as throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
