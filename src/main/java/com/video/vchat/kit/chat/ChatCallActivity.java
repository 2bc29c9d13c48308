/*
 * Shows an incoming call screen for the TalkChannelInfo passed in the intent and lets the user
 * accept or reject the call. setupViews gives the channel info and this activity to
 * ChatCallViewModel. It then fills in the caller's avatar, name, first tag and cover, and either
 * plays the caller's video or hides the video view. It also schedules a hang-up for when the
 * configured timeout passes. Accepting first asks for camera and microphone permissions and then
 * calls the view model's acceptCall; rejecting, pressing back and the timeout all go through the
 * view model's hangUp. Failures come back through errorEvent and decide whether the screen
 * finishes, offers a restart or opens the recharge page.
 */
package com.video.vchat.kit.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import stack.ActivityStack;

import click.ClickThrottle;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.ChatCallActivityBinding;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.kit.start.LaunchActivity;

import app.nav.web.WebLauncher;
import app.session.InitConfigHolder;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;
import app.util.VideoUtils;

import ui.AppContextUtils;
import ui.CommonDialog;
import ui.StatusBarUtils;
import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import permission.PermissionRequest;

public class ChatCallActivity extends BaseActivity<ChatCallActivityBinding, ChatCallViewModel> implements View.OnClickListener {
    public static final String TAG = ChatCallActivity.class.getSimpleName();
    /**
     * Read from the intent in beforeCreate and shared with the view model in setupViews; the
     * lifecycle callbacks dereference it without a null check, so the intent must carry it.
     */
    public TalkChannelInfo channelInfo;
    /**
     * Set when a 4002 failure opens the recharge page, so the onPause that follows leaves the ring
     * running; onResume clears it again.
     */
    public boolean callFailed;
    /**
     * Guards onClick against a second accept or hang-up. It is released when permission is refused
     * or a failure arrives, and otherwise stays set while the call proceeds.
     */
    public boolean actionPending = false;
    /**
     * Created in setupViews; onDestroy uses it to cancel the pending timeout.
     */
    public Handler handler;
    /**
     * Posted once in setupViews and removed in onDestroy, so it fires only if the screen is still
     * open when the delay runs out.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The call was not answered in time
            ChatCallActivity.this.viewModel.hangUp(channelInfo.getId(), "2");
        }
    };

    /**
     * NEW_TASK lets a context that is not an activity start this screen; the channel info travels
     * as a Serializable extra under the key that beforeCreate reads.
     */
    public static void start(Context context, TalkChannelInfo info) {
        Intent intent = new Intent(context, ChatCallActivity.class);
        intent.putExtra("talkChannelInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void beforeCreate() {
        channelInfo = (TalkChannelInfo) getIntent().getSerializableExtra("talkChannelInfo");
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.chat_call_activity;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setStatusBar(this, null);
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // From API 33 onward only camera and microphone are requested; older versions also ask for
        // WRITE_EXTERNAL_STORAGE.
        String[] perms = Build.VERSION.SDK_INT >= 33 ?
            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO} :
            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The callback receives one Boolean for the whole permission set; the returned
        // subscription is not kept, which is why CheckResult is suppressed.
        new PermissionRequest(this).request(perms).subscribe(granted -> {
            onPermissionResult(granted);
        });
    }

    private void onPermissionResult(Boolean granted) {
        // A refusal releases the click guard so the user can tap accept again; only a grant
        // reaches acceptCall.
        if (!granted) {
            actionPending = false;
            showToastRes(R.string.permission_please_enable);
            return;
        }
        viewModel.acceptCall();
    }

    @Override
    public ChatCallViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(ChatCallViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back counts as a rejection: it logs the same event as the hang-up button and sends
        // hangUp before the activity closes.
        onEvent("E00029");
        hangUp();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Ringing and vibration stop first, and the timeout is removed so it cannot hang up the
        // channel after the screen is gone.
        viewModel.stopRinging();
        super.onDestroy();
        handler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00022");
        // When the caller has a video, onResume never starts the ring, so there is nothing to
        // stop. After a 4002 failure the ring is left on while the recharge page is in front.
        if (!(StringUtils.isNotEmpty(channelInfo.getFromVideoFace()) || callFailed)) {
            viewModel.stopRinging();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00022");
        // Ringing starts only when there is no caller video, and it starts again on every return
        // to the screen.
        if (!StringUtils.isNotEmpty(channelInfo.getFromVideoFace())) {
            viewModel.startRinging(true);
        }
        // Reset here so the flag covers only a single trip to the recharge page.
        callFailed = false;
    }

    @Override
    public void afterCreate() {
        ((ChatCallViewModel) viewModel).errorEvent.observe(this, error -> {
            onCallFailure(error);
        });
    }

    /**
     * Every failure releases the click guard and hides the loading that acceptCall or hangUp
     * showed. Code 4002 keeps the screen open and opens recharge for the caller, 90001 shows the
     * restart dialog, and any other code shows a toast and finishes; for example, code 500 closes
     * the screen.
     */
    private void onCallFailure(ErrorItem error) {
        Logger.debug(TAG, "-->onCallFailure code:" + error.getErrorCode() + ",msg:" + error.getErrorMessage());
        actionPending = false;
        hideLoading();
        int code = error.getErrorCode();
        if (code != 4002) {
            if (code != 90001) {
                showToast(error.getErrorMessage());
                finish();
                return;
            }
            showRetryDialog();
            return;
        }
        showToast(error.getErrorMessage());
        callFailed = true;
        WebLauncher.openRecharge(this, "P00022", channelInfo.getFromUserId(), "P00022", false);
    }

    /**
     * Finishes each activity held in the stack, then starts LaunchActivity and finishes itself,
     * which restarts the app from its launch screen.
     */
    public void exitApp() {
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity != null) {
                ActivityStack.getInstance().finishActivity(activity);
            }
        }
        startActivityClass(LaunchActivity.class);
        finish();
    }

    private void onRestartClicked(View v) {
        exitApp();
    }

    private void replayVideo(String url, MediaPlayer player) {
        // Runs on completion: setting the path again and starting loops the caller's video for as
        // long as the screen is shown.
        VideoUtils.setVideoPath(this, binding.videoView, url);
        binding.videoView.start();
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // Hides the cover image (8 is View.GONE) once the video is prepared, so the cover shows
        // only until playback can start.
        binding.coverImage.setVisibility(8);
        binding.videoView.start();
    }

    @ClickThrottle
    @Override
    public void onClick(View v) {
        // Ignore taps while an accept or hang-up is still being handled
        if (actionPending) {
            return;
        }
        actionPending = true;
        if (v == binding.hangUpButton) {
            onEvent("E00029");
            hangUp();
        } else if (v == binding.acceptButton) {
            onEvent("E00030");
            requestPermissions();
        }
    }

    public void setClickListeners() {
        binding.hangUpButton.setOnClickListener(this);
        binding.acceptButton.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        ((ChatCallViewModel) viewModel).context = this;
        ((ChatCallViewModel) viewModel).channelInfo = channelInfo;
        channelInfo.setCallHandler(1);
        // The timeout task runs on the looper of the thread that runs setupViews.
        handler = new Handler();
        setClickListeners();
        ImageLoader.loadImage(binding.avatarImage, channelInfo.getFromFace(), RequestOptions.circleCropTransform());
        binding.nickNameText.setText(channelInfo.getFromNickName());
        // Only the first tag is shown; the emptiness check protects get(0).
        if (ValueUtils.isNotEmpty(channelInfo.getFromTags())) {
            ImageLoader.loadImage(binding.tagImage, channelInfo.getFromTags().get(0).getImage(), RequestOptions.circleCropTransform());
            binding.tagText.setText(channelInfo.getFromTags().get(0).getText());
        }
        if (StringUtils.isNotEmpty(channelInfo.getFromFace())) {
            ImageLoader.loadImage(binding.coverImage, channelInfo.getFromFace());
        }
        // Either the caller's video plays over the cover or the video view is hidden (8 is
        // View.GONE); this choice also decides whether onResume rings.
        if (StringUtils.isNotEmpty(channelInfo.getFromVideoFace())) {
            playVideo(channelInfo.getFromVideoFace());
        } else {
            binding.videoView.setVisibility(8);
        }
        // equals is called on the channel's values, so bizSource and acceptTipsStatus must not be
        // null; the tips row appears (0 is View.VISIBLE) only when both match.
        if (channelInfo.getBizSource().equals("3") && channelInfo.getAcceptTipsStatus().equals("1")) {
            binding.tipsLayout.setVisibility(0);
            binding.tipsText.setText(channelInfo.getAcceptTipsMsg());
        }
        // The configured value is read as seconds, with 30 as the fallback; for example "45" gives
        // a delay of 45000 ms, and an unparseable value gives 30000 ms.
        int timeout = StringUtils.parseIntOrDefault(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getTargetUserTimeOut(), 30);
        Logger.info(TAG, "-->call time out:" + timeout + "s");
        handler.postDelayed(timeoutTask, timeout * 1000L);
    }

    /**
     * Stops the ring before the dialog opens; the dialog's only button restarts the app through
     * exitApp.
     */
    public void showRetryDialog() {
        viewModel.stopRinging();
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(R.string.base_unknown_error_retry);
        dialog.setPositiveButton(AppContextUtils.getString(R.string.base_restart), v -> ChatCallActivity.this.onRestartClicked(v));
        dialog.show();
    }

    public void playVideo(String url) {
        VideoUtils.setVideoPath(this, binding.videoView, url);
        VideoUtils.setupPlayback(binding.videoView);
        binding.videoView.setOnCompletionListener(mp -> ChatCallActivity.this.replayVideo(url, mp));
        binding.videoView.setOnPreparedListener(mp -> ChatCallActivity.this.onVideoPrepared(mp));
    }

    public void hangUp() {
        // Sends reason "1", which the hang-up button and back both use; the timeout task sends "2"
        // instead.
        viewModel.hangUp(channelInfo.getId(), "1");
    }
}
