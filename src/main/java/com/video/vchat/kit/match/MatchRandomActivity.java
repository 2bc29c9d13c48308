/*
 * Runs the in-progress match screen, started either with a match id and type or with a serialized
 * MatchEventInfo. Setup reads the queue-refresh interval from init config and loads avatar heads.
 * Once the heads load, avatar bubbles start flashing. While resumed, two handler loops run: one
 * refreshes the queue position every queueInterval ms (unless type is "0"), and one shows a bubble
 * every 1.5 s. An RTM notification turns its payload into a CustomMatchInfo, shows both users,
 * slides the cards apart, then opens ChatVideoActivity. The cancel button, back key and most
 * errors call cancelMatch, and finishedEvent posts MatchEventInfo(70006) and closes the screen.
 */
package com.video.vchat.kit.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.MatchRandomActivityBinding;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.match.CustomMatchInfo;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.entity.match.MatchQueueInfo;
import com.video.vchat.entity.match.RtmMatchInfo;
import com.video.vchat.entity.match.RtmNotifyInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;

import click.ClickThrottle;

import bus.EventBus;

import dialog.BusyDialog;

import options.ImageOptions;

import app.session.InitConfigHolder;

import ui.DensityUtils;
import ui.ImageLoader;
import ui.StatusBarUtils;

import util.Logger;
import app.util.ValueUtils;

import java.util.Random;

public class MatchRandomActivity extends BaseActivity<MatchRandomActivityBinding, MatchRandomViewModel> implements View.OnClickListener {

    public static final String TAG = MatchRandomActivity.class.getSimpleName();

    public String matchId;
    public String matchType;
    public static boolean isLaunched = false;
    /**
     * Set when leaving through the close button or a video jump, so cancelTimers in onPause does
     * not send a cancel.
     */
    public boolean isExiting;
    /**
     * Set once a cancel request has been sent, so the following onPause does not send a second
     * one.
     */
    public boolean isCancelled;
    /**
     * Static, so the value outlives the instance. Only the id/type launch path in setupViews
     * assigns it, so a launch with event info keeps the previous instance's value.
     */
    public static boolean isQueueTimerDisabled = false;
    /**
     * Static last queue position from queueEvent. A launch with event info shows this value
     * without waiting for a refresh.
     */
    public static int queueIndex = 1;
    public MatchEventInfo eventInfo;
    private static final long BUBBLE_INTERVAL_MS = 1500L;
    private static final long BUBBLE_ANIM_DURATION_MS = 1000L;

    public ObjectAnimator translateAnimator;
    public ObjectAnimator flashAnimator;
    public CustomMatchInfo customMatch;
    public RtmMatchInfo rtmMatch;
    public Handler handler;
    public Runnable queueTimeoutTask;
    public Runnable bubbleTask;

    public static void startWithId(Context context, String id, String type) {
        Intent intent = new Intent(context, MatchRandomActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The info travels as a Serializable extra, which beforeCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, MatchEventInfo eventInfo) {
        Intent intent = new Intent(context, MatchRandomActivity.class);
        intent.putExtra("matchEventInfo", eventInfo);
        context.startActivity(intent);
    }

    @Override
    public void beforeCreate() {
        // Extras not supplied by the chosen start method stay null. On the event-info path,
        // matchId is null when later passed to cancelMatch.
        this.matchId = getIntent().getStringExtra("id");
        this.matchType = getIntent().getStringExtra("type");
        this.eventInfo = (MatchEventInfo) getIntent().getSerializableExtra("matchEventInfo");
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.match_random_activity;
    }

    @Override
    public int getVariableId() {
        return 22;
    }

    @Override
    public MatchRandomViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(MatchRandomViewModel.class);
    }

    @Override
    public void afterCreate() {
        // headsLoadedEvent starts the bubbles, notifyEvent starts the matched-user animation, and
        // finishedEvent closes the screen.
        viewModel.headsLoadedEvent.observe(this, data -> onMatchReady(data));
        viewModel.finishedEvent.observe(this, data -> onCancelSuccess(data));
        viewModel.notifyEvent.observe(this, data -> onRtmNotify(data));
        viewModel.queueEvent.observe(this, data -> onQueueUpdate(data));
        viewModel.errorEvent.observe(this, data -> onError(data));
    }

    private void onError(ErrorItem errorItem) {
        String msg = errorItem.getErrorMessage();
        Logger.debug(TAG, "-->errorCode：" + errorItem.getErrorCode() + "，errorMsg：" + msg);
        hideLoading();
        // Code 4003 defers cancelling until the user answers the dialog. Every other code shows a
        // toast and cancels at once.
        if (errorItem.getErrorCode() == 4003) {
            showNoMatchDialog();
            return;
        }
        showToast(msg);
        viewModel.cancelMatch(matchId);
    }

    private void onQueueUpdate(MatchQueueInfo data) {
        if (ValueUtils.isEmpty(data)) {
            return;
        }
        queueIndex = data.getIndex();
        showQueueIndex(data.getIndex());
    }

    private void onRtmNotify(RtmNotifyInfo data) {
        // The payload must be an RtmMatchInfo, or the cast throws ClassCastException.
        rtmMatch = (RtmMatchInfo) data.getPayload();
        this.onMatchedUser();
    }

    /**
     * Runs for any emitted value, true or false: it posts 70006, hides loading and finishes.
     */
    private void onCancelSuccess(Boolean success) {
        Logger.debug(TAG, "-->cancel match success, Prepare to close the room.");
        EventBus.getInstance().post(new MatchEventInfo(70006, null));
        this.hideLoading();
        finish();
    }

    private void onMatchReady(Boolean data) {
        if (!data) {
            return;
        }
        showBubble();
    }

    /**
     * Reads viewModel.queueInterval on each pass, so a value set in setupViews applies from the
     * first delay.
     */
    private void onQueueTimeout() {
        viewModel.refreshQueue();
        handler.postDelayed(queueTimeoutTask, viewModel.queueInterval);
    }

    private void onBubbleTick() {
        showBubble();
        handler.postDelayed(bubbleTask, BUBBLE_INTERVAL_MS);
    }

    public void showMatchingState(boolean show) {
        int matchingVisible = show ? View.VISIBLE : View.INVISIBLE;
        binding.matchingLayout.setVisibility(matchingVisible);
        // The status text follows the visibility: "matching" while the layout is shown,
        // "connecting" once it is hidden.
        int infoVisible = matchingVisible == View.VISIBLE ? R.string.match_matching : R.string.match_connecting;
        binding.statusText.setText(getString(infoVisible));
    }

    public void setLoadingVisible(boolean show) {
        int visible = show ? View.VISIBLE : View.INVISIBLE;
        binding.loadingView.setVisibility(visible);
    }

    public void setupCancelButton() {
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        binding.closeButton.setOnClickListener(this);
        handler = new Handler();
        setupCancelButton();
        // The config value is in seconds and must parse as an int, or NumberFormatException is
        // thrown. For example, "5" becomes 5000 ms; zero or a negative value keeps the view
        // model's default.
        int interval = Integer.parseInt(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getRtcQueueIndexInterval());
        if (interval > 0) {
            viewModel.queueInterval = interval * 1000;
        }
        showMatchingState(true);
        setLoadingVisible(false);
        viewModel.fetchSpeedHeads();
        // Only the id/type path decides whether the periodic queue loop is used; type "0"
        // refreshes once and turns it off.
        if (ValueUtils.isEmpty(eventInfo)) {
            // For type "0" the queue is refreshed once here instead of periodically.
            isQueueTimerDisabled = "0".equals(matchType);
            if (isQueueTimerDisabled) {
                viewModel.refreshQueue();
            }
            return;
        }
        showQueueIndex(MatchRandomActivity.queueIndex);
    }

    // Repeated clicks are filtered by the aspect bound to @ClickThrottle.
    @ClickThrottle
    @Override
    public void onClick(View v) {
        if (v == binding.cancelButton) {
            onEvent("E00018");
            showDefaultLoading();
            isCancelled = true;
            viewModel.cancelMatch(matchId);
        } else if (v == binding.closeButton) {
            // Once a matched user is shown, the close button does nothing, so the card animation
            // cannot be abandoned this way.
            if (ValueUtils.isNotEmpty(customMatch)) {
                return;
            }
            isExiting = true;
            EventBus.getInstance().post(new MatchEventInfo(70002, null));
            finish();
        }
    }

    /**
     * For example, index 3 shows "3" followed by the match_numbers string.
     */
    public void showQueueIndex(int index) {
        String queueContent = String.valueOf(index) + getString(R.string.match_numbers);
        binding.queueIndexText.setText(queueContent);
        binding.queueIndexText.setVisibility(View.VISIBLE);
    }

    public void showBubble() {
        // Without loaded heads, or while finishing, each tick does nothing, but the bubble loop
        // keeps reposting.
        if (isFinishing() || ValueUtils.isEmpty(viewModel.speedHeads)) {
            return;
        }
        ImageView bubbleView = new ImageView(this);
        int bubbleSize = DensityUtils.dpToPx(this, 50.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bubbleSize, bubbleSize);
        bubbleView.setPadding(DensityUtils.dpToPx(this, 2.0f), DensityUtils.dpToPx(this, 2.0f), DensityUtils.dpToPx(this, 2.0f), DensityUtils.dpToPx(this, 2.0f));
        bubbleView.setBackgroundResource(R.drawable.bg_match_bubble);
        // Each bubble is 50 dp, placed at a random 0–199 dp left and top margin.
        int randomLeft = new Random().nextInt(200);
        int randomTop = new Random().nextInt(200);
        layoutParams.setMargins(DensityUtils.dpToPx(this, randomLeft), DensityUtils.dpToPx(this, randomTop), 0, 0);
        bubbleView.setLayoutParams(layoutParams);
        ImageLoader.loadImage(bubbleView, viewModel.speedHeads.get(viewModel.bubbleIndex).getDictValue(), ImageOptions.defaultOptions());
        // Cycles through the heads in order. With three heads, the indices go 0, 1, 2, 0.
        if (viewModel.bubbleIndex == viewModel.speedHeads.size() - 1) {
            viewModel.bubbleIndex = 0;
        } else {
            viewModel.bubbleIndex++;
        }
        // Bubbles are added to the container and not removed here. Cancelling the previous flash
        // leaves that bubble at its current alpha, so only the newest one fades in and out.
        binding.bubbleContainer.addView(bubbleView);
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        flashAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f, 0f);
        flashAnimator.setDuration(BUBBLE_ANIM_DURATION_MS);
        flashAnimator.start();
    }

    /**
     * Clears both loops. Unless the user is exiting or has already cancelled, pausing also cancels
     * the match on the server side.
     */
    public void cancelTimers() {
        handler.removeCallbacks(queueTimeoutTask);
        handler.removeCallbacks(bubbleTask);
        queueTimeoutTask = null;
        bubbleTask = null;
        if (!this.isExiting && !this.isCancelled) {
            viewModel.cancelMatch(matchId);
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setStatusBar(this, null);
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise launch the video screen during teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.removeAllListeners();
            translateAnimator.cancel();
        }
        if (binding.svgaView.isAnimating()) {
            binding.svgaView.stopAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler. It posts 70006 and sends the cancel, and
        // finishedEvent later finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.debug(TAG, "-->cancel match...");
            onEvent("E00018");
            EventBus.getInstance().post(new MatchEventInfo(70006, null));
            showDefaultLoading();
            isCancelled = true;
            viewModel.cancelMatch(matchId);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showMatchedUser(CustomMatchInfo info) {
        this.customMatch = info;
        ImageLoader.loadImage(binding.providerFaceView, info.getProviderFace(), ImageOptions.defaultOptions());
        binding.providerNameText.setText(info.getProviderNickName());
        ImageLoader.loadImage(binding.providerFlagView, info.getProviderRegionFlag(), ImageOptions.defaultOptions());
        binding.providerRegionText.setText(info.getProviderRegion());
        ImageLoader.loadImage(binding.userFaceView, info.getUserFace(), ImageOptions.defaultOptions());
        binding.userNameText.setText(info.getUserNickName());
        ImageLoader.loadImage(binding.userFlagView, info.getUserRegionFlag(), ImageOptions.defaultOptions());
        binding.userRegionText.setText(info.getUserRegion());
        // The four keyframes are evenly spaced, so each card holds still for the first third of
        // the progress, moves 100 dp outward in the middle third, and holds for the rest.
        translateAnimator = ObjectAnimator.ofFloat(binding.leftCard, "translationX", 0f, 0f, DensityUtils.dpToPx(this, -100f), DensityUtils.dpToPx(this, -100f));
        translateAnimator.setDuration(1500L);
        // Only the left card's animator carries the listener, so its end alone reveals the names
        // and triggers the video jump.
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showUserInfoViews(true);
                jumpToVideoIfAlive();
            }
        });
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(binding.rightCard, "translationX", 0f, 0f, DensityUtils.dpToPx(this, 100f), DensityUtils.dpToPx(this, 100f));
        rightAnimator.setDuration(1500L);
        binding.animView.setVisibility(View.VISIBLE);
        binding.animView.startAnimation();
        translateAnimator.start();
        rightAnimator.start();
    }

    public void showUserInfoViews(boolean visible) {
        int infoVisible = visible ? View.VISIBLE : View.INVISIBLE;
        binding.providerNameText.setVisibility(infoVisible);
        binding.providerInfoLabel.setVisibility(infoVisible);
        binding.userNameText.setVisibility(infoVisible);
        binding.userInfoLabel.setVisibility(infoVisible);
    }

    private void cancelMatch() {
        viewModel.cancelMatch(this.matchId);
    }

    /**
     * The channel comes from the latest notifyEvent value, which may have been replaced after the
     * animation began.
     */
    public void jumpToVideo() {
        Logger.info(TAG, "dev-->match random act jump video act");
        isExiting = true;
        TalkChannelInfo info = TalkChannelInfo.convertCall(viewModel.notifyEvent.getValue());
        ChatVideoActivity.launchWithChannelInfo(this, info, Intent.FLAG_ACTIVITY_NEW_TASK);
        EventBus.getInstance().post(new MatchEventInfo(70003, null));
        finish();
    }

    /**
     * Confirming the dialog sends the cancel, and finishedEvent then closes the screen. If a
     * matched user is already shown, that user's name and face are bound to the dialog.
     */
    public void showNoMatchDialog() {
        BusyDialog dialog = new BusyDialog(this);
        dialog.setListener(() -> cancelMatch());
        if (ValueUtils.isNotEmpty(customMatch)) {
            dialog.bindUser(customMatch.getProviderNickName(), customMatch.getProviderFace());
        }
        dialog.show();
    }

    /**
     * Guards against the animation ending after the activity has started finishing or been
     * destroyed.
     */
    public void jumpToVideoIfAlive() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        jumpToVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00005");
        // Because cancelTimers may cancel the match, leaving the screen mid-match ends it unless
        // an exit or cancel flag is already set.
        cancelTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00005");
        startTimers();
    }

    /**
     * Both loops post with no delay, so the first queue refresh and bubble happen right on resume.
     */
    public void startTimers() {
        if (!isQueueTimerDisabled) {
            queueTimeoutTask = () -> onQueueTimeout();
            handler.post(queueTimeoutTask);
        }
        bubbleTask = () -> onBubbleTick();
        handler.post(bubbleTask);
    }

    /**
     * Hides the matching status, shows loading and hides the names until the card animation ends
     * and reveals them.
     */
    public void onMatchedUser() {
        showMatchingState(false);
        setLoadingVisible(true);
        showUserInfoViews(false);
        showMatchedUser(CustomMatchInfo.convert(rtmMatch));
    }
}
