/*
 * Runs the screen for a marketing call: it raises a looping ringtone and vibration alert, listens
 * for string events on the app event bus, and makes repository requests keyed on the current
 * channel. The event subscription and each request report back through SingleLiveEvent fields, or
 * close the screen through reloadData. channelInfo must be assigned before any channel request is
 * made. subscribeEvents must run before unsubscribeEvents, because the unsubscribe step removes
 * the Disposable that the subscribe step stored.
 */
package com.video.vchat.kit.chat;

import android.app.Application;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import util.DeviceUtils;
import util.Logger;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.R;

import io.reactivex.disposables.Disposable;

/**
 * 营销通话的处理
 */
public class ChatMarketViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Used both as the log tag and as the AsyncPlayer's name.
     */
    public static final String TAG = "ChatMarketViewModel";

    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ChargeStatusInfo> chargeStatusEvent = new SingleLiveEvent<>();
    /**
     * Receives 200 when the event bus delivers "P00024"; this class posts no other code.
     */
    public SingleLiveEvent<Integer> resultCodeEvent = new SingleLiveEvent<>();


    public Disposable subscription;
    public AsyncPlayer player;
    /**
     * Read through getId() by loadChargeStatus, sendMarketResponse and confirmMarketCall, so it
     * has to be set before any of them runs, or they throw NullPointerException.
     */
    public TalkChannelInfo channelInfo;

    public ChatMarketViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        player = new AsyncPlayer(TAG);
    }


    private void handleMarketEvent(String event) {
        // Every event string other than "P00024" is ignored.
        if ("P00024".equals(event)) {
            resultCodeEvent.postValue(200);
        }
    }

    public void startAlert() {
        playRingtone();
        Vibrator vibrator = DeviceUtils.getVibrator();
        // With repeat index 0, Vibrator waits 200 ms, vibrates 400 ms, pauses 600 ms and vibrates
        // 800 ms, then restarts at the first entry and repeats until cancel() is called.
        long[] patter = {200, 400, 600, 800};
        vibrator.vibrate(patter, 0);
    }

    /**
     * Neither the looping ringtone nor the repeating vibration from startAlert ends by itself, so
     * both have to be stopped here.
     */
    public void stopAlert() {
        player.stop();
        DeviceUtils.getVibrator().cancel();
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // The Disposable is kept in a field so unsubscribeEvents can hand the same object to
        // RxUtils.removeDisposable.
        subscription = EventBus.getInstance()
                .toObservable(String.class)
                .subscribe(this::handleMarketEvent);
        RxUtils.addDisposable(subscription);
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        RxUtils.removeDisposable(subscription);
    }

    /**
     * Both outcomes of sendMarketResponse end here, so the screen closes whether or not the
     * request succeeded.
     */
    public void reloadData(){
        dismissLoading();
        finish();
    }

    public void playRingtone() {
        Uri notification = Uri.parse("android.resource://" + getApplication().getPackageName() + "/" + R.raw.incoming_call_ring);
        // Looping is true, so the ring plays on the ring stream until player.stop() is called.
        player.play(getApplication(), notification, true, AudioManager.STREAM_RING);
    }

    /**
     * 获取通话计费状态
     */
    public void loadChargeStatus() {
        showLoading();
        // A success is published on chargeStatusEvent and a failure on errorEvent as an ErrorItem
        // with the server's code and message.
        repository.getChargeStatus(channelInfo.getId())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<ChargeStatusInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorEvent.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(ChargeStatusInfo info) {
                        chargeStatusEvent.postValue(info);
                    }
                });
    }


    public void sendMarketResponse(String optionId) {
        showLoading();
        // A failure is only logged; both outcomes call reloadData, so the caller gets no error
        // event.
        repository.setPrivacy(channelInfo.getId(), optionId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        reloadData();
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        reloadData();
                    }
                });
    }

    /**
     * 以事件 3 触发营销消息
     */
    public void triggerMarketMsg(String channelId, String chatChannelId) {
        // The chatChannelId argument is not passed on; the request uses only channelId with event
        // code 3.
        triggerMsgEvent(channelId, 3);
    }

    /**
     * 向服务器确认营销通话
     */
    public void confirmMarketCall() {
        // Neither outcome is published; the result only shows in the log.
        repository.endSalesCall(channelInfo.getId())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(NullResult vo) {
                        Logger.debug(TAG, "-->onSuccess marketCallConfirmed");
                    }
                });
    }

    /**
     * 触发消息事件，事件码为 -1 时不触发
     */
    public void triggerMsgEvent(String channelId, int eventCode) {
        // -1 means no event, so no request is sent. Any other code goes out as its decimal string,
        // so 3 becomes "3".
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
}
