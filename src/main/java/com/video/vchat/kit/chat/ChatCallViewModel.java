/*
 * Handles the network and sound side of an incoming call for ChatCallActivity. The activity sets
 * context and channelInfo and then calls acceptCall, which passes the repository and channel to
 * CallStarter. CallStarter reports back through onChannelReady, which opens ChatVideoActivity and
 * closes the call screens, or through onError, which posts to errorEvent for the activity. hangUp
 * sends the reason to the repository and ends the screen whether or not the request succeeds,
 * declining the RTM invitation only on success. An AsyncPlayer and the app vibrator supply the
 * looping ring, and an EventBus subscription closes the screen on invite event 70007.
 */
package com.video.vchat.kit.chat;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AsyncPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.R;

import stack.ActivityStack;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.rtm.RtmManager;
import app.util.AppInfo;
import app.util.JsonUtils;
import util.Logger;
import app.util.ValueUtils;

import bus.EventBus;
import bus.RxUtils;

import e9.CallStarter;
import e9.TalkChannelListener;

import io.reactivex.disposables.Disposable;

public class ChatCallViewModel extends BaseViewModel<ApiRepository> implements TalkChannelListener {
    public static final String TAG = ChatCallViewModel.class.getSimpleName();
    /**
     * Set by ChatCallActivity.setupViews and cleared in onDestroy; onChannelReady uses it to start
     * the video screen.
     */
    public Context context;
    public TalkChannelInfo channelInfo;
    /**
     * Registered with RxUtils in subscribeEvents and removed again in unsubscribeEvents.
     */
    public Disposable subscription;
    /**
     * Filled with postValue, so onError may be called from any thread; ChatCallActivity observes
     * it.
     */
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();
    public CallStarter callManager;
    /**
     * One AsyncPlayer serves both tones, so starting one tone replaces the other, and stopRinging
     * stops whichever is playing.
     */
    public AsyncPlayer ringPlayer = new AsyncPlayer(TAG);

    public ChatCallViewModel(@NonNull Application application, ApiRepository repo) {
        super(application, repo);
        // The view model registers itself as the listener, so CallStarter results arrive in
        // onChannelReady and onError.
        callManager = new CallStarter();
        callManager.setListener(this);
    }

    @Override
    public void subscribeEvents() {
        subscription = EventBus.getInstance().toObservable(InviteEventInfo.class).subscribe(event -> {
            ChatCallViewModel.this.onInviteEvent(event);
        });
        RxUtils.addDisposable(subscription);
    }

    private void onInviteEvent(InviteEventInfo event) {
        // Empty events are ignored; only code 70007 finishes the screen, and any other code is
        // dropped.
        if (ValueUtils.isEmpty(event)) {
            return;
        }
        if (70007 == event.getEventCode()) {
            finish();
        }
    }

    public void stopRinging() {
        ringPlayer.stop();
        // Cancels the repeating vibration pattern that startRinging began.
        AppInfo.getVibrator().cancel();
    }

    @Override
    public void unsubscribeEvents() {
        RxUtils.removeDisposable(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the view model does not keep a reference to the destroyed activity.
        context = null;
    }

    @Override
    public void onChannelReady(TalkChannelInfo info) {
        dismissLoading();
        info.setPageSource("E00029");
        // The video screen starts with CLEAR_TOP. After that, every ChatCallActivity in the stack
        // is finished, not only the one bound to this view model.
        ChatVideoActivity.launchWithChannelInfo(context, info, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity instanceof ChatCallActivity) {
                activity.finish();
            }
        }
    }

    public void onCallEnded() {
        dismissLoading();
        finish();
    }

    @Override
    public void onError(int code, String message) {
        errorEvent.postValue(new ErrorItem(code, message));
    }

    public void playRingtone() {
        // An android.resource URI made of the package name and raw resource id points at the ring
        // file inside the app; play loops it on stream 2, the ring stream.
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplication().getPackageName() + "/" + R.raw.incoming_call_ring);
        ringPlayer.play(getApplication(), uri, true, 2);
    }

    public void playDialTone() {
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplication().getPackageName() + "/" + R.raw.incoming_call_ring);
        ringPlayer.play(getApplication(), uri, true, 2);
    }

    public void acceptCall() {
        showLoading();
        // showLoading stays up until onChannelReady dismisses it or ChatCallActivity hides it on
        // an error.
        callManager.answerCall(repository, channelInfo);
    }

    public void hangUp(String orderId, String reason) {
        // Both outcomes end in onCallEnded, so the screen closes even when the request fails; only
        // success also refuses the RTM invitation.
        showLoading();
        repository.setUserPreference(orderId, reason)
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(new BaseObserver<NullResult>() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    Logger.debug(TAG, "-->errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    ChatCallViewModel.this.onCallEnded();
                }

                @Override
                public void onSuccess(NullResult result) {
                    // inviteInfo stays null when no channel was set, and the channel is otherwise
                    // sent along as JSON.
                    String inviteInfo = null;
                    TalkChannelInfo talkChannelInfo = ChatCallViewModel.this.channelInfo;
                    if (talkChannelInfo != null) {
                        inviteInfo = JsonUtils.toJson(talkChannelInfo);
                    }
                    RtmManager.getInstance().refuseInvitation(ChatCallViewModel.this.channelInfo.getOrderId(), inviteInfo, null);
                    ChatCallViewModel.this.onCallEnded();
                }
            });
    }

    public void startRinging(boolean incoming) {
        if (incoming) {
            playRingtone();
        } else {
            playDialTone();
        }
        // The pattern waits 200 ms, vibrates 400 ms, waits 600 ms and vibrates 800 ms; repeat
        // index 0 loops it until stopRinging cancels it.
        AppInfo.getVibrator().vibrate(new long[]{200, 400, 600, 800}, 0);
    }
}
