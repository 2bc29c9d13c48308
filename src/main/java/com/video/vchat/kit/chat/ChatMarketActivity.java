/*
 * Shows a screen for the TalkChannelInfo in the intent that offers a recharge, with the caller's
 * avatar, name, first tag and cover or looping video. setupViews hands the channel to
 * ChatMarketViewModel, confirms the call and schedules a timeout that sends response "1" and
 * closes the screen. The open button asks the view model for the charge status. An empty status or
 * a first-charge status of "0" opens the recharge page, and anything else shows a busy dialog
 * whose listener closes the screen. The close button and back send response "0", and a pay result
 * of 200 sends "1".
 */
package com.video.vchat.kit.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.ChatMarketActivityBinding;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;

import app.nav.web.WebLauncher;
import app.session.InitConfigHolder;
import util.StringUtils;
import app.util.ValueUtils;
import app.util.VideoUtils;

import dialog.BusyDialog;

import ui.StatusBarUtils;
import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;
import com.video.vchat.R;

public class ChatMarketActivity extends BaseActivity<ChatMarketActivityBinding, ChatMarketViewModel> implements View.OnClickListener {
    public static final String TAG = ChatMarketActivity.class.getSimpleName();
    /**
     * Set when the recharge page opens so that onPause keeps the alert running; onResume clears it
     * again.
     */
    public boolean paying;
    public TalkChannelInfo channelInfo;
    public Handler handler;
    /**
     * Posted once in setupViews; onDestroy removes it if the screen closes first, otherwise it
     * answers "1" and finishes.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            ChatMarketActivity.this.viewModel.sendMarketResponse("1");
            ChatMarketActivity.this.finish();
        }
    };

    public static void start(Context context, TalkChannelInfo info) {
        Intent intent = new Intent(context, ChatMarketActivity.class);
        intent.putExtra("talkChannelInfo", info);
        // With CLEAR_TOP, if a ChatMarketActivity is already in the task, the activities above it
        // are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void beforeCreate() {
        channelInfo = (TalkChannelInfo) getIntent().getSerializableExtra("talkChannelInfo");
    }

    @Override
    public int getVariableId() {
        return 4;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.chat_market_activity;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public ChatMarketViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(ChatMarketViewModel.class);
    }

    public void startCharge() {
        // With callStatus 3 the return user is the caller (the from user), otherwise the callee
        // (the to user); for example, callStatus 1 picks getToUserId. The market message is
        // triggered before the recharge page opens, and paying keeps the alert on through the
        // onPause that follows.
        String returnUser = channelInfo.getCallStatus() == 3 ? channelInfo.getFromUserId() : channelInfo.getToUserId();
        viewModel.triggerMarketMsg(returnUser, "P00024");
        paying = true;
        WebLauncher.openRecharge(this, "P00024", returnUser, "P00024", true);
    }

    @Override
    public void onBackPressed() {
        // Back sends response "0" before the activity closes.
        viewModel.sendMarketResponse("0");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The close button sends response "0"; the open button starts the charge-status check, and
        // its answer arrives in onChargeStatus.
        if (v == binding.shutdownImage) {
            viewModel.sendMarketResponse("0");
        } else if (v == binding.openImage) {
            viewModel.loadChargeStatus();
        }
    }

    @Override
    public void onDestroy() {
        // The timeout is removed first so it cannot send "1" after the screen is gone, and then
        // the alert stops.
        handler.removeCallbacks(timeoutTask);
        viewModel.stopAlert();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00024");
        // When the caller has a video, onResume never starts the alert; while the recharge page is
        // open, the alert is left on.
        if (!(StringUtils.isNotEmpty(channelInfo.getFromVideoFace()) || paying)) {
            viewModel.stopAlert();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00024");
        // The alert starts only when there is no caller video, and it starts again on every return
        // to the screen.
        if (!StringUtils.isNotEmpty(channelInfo.getFromVideoFace())) {
            viewModel.startAlert();
        }
        // Reset here so the flag covers only a single trip to the recharge page.
        paying = false;
    }

    /**
     * Three observers connect the view model's errors, charge status and pay results to this
     * screen, with this activity as the lifecycle owner.
     */
    @Override
    public void afterCreate() {
        ((ChatMarketViewModel) viewModel).errorEvent.observe(this, error -> {
            onError(error);
        });
        ((ChatMarketViewModel) viewModel).chargeStatusEvent.observe(this, status -> {
            onChargeStatus(status);
        });
        ((ChatMarketViewModel) viewModel).resultCodeEvent.observe(this, code -> {
            onPayResult(code);
        });
    }

    private void onError(ErrorItem error) {
        // An error only hides the loading and shows its message; the screen stays open.
        hideLoading();
        showToast(error.getErrorMessage());
    }

    private void onChargeStatus(ChargeStatusInfo status) {
        hideLoading();
        // A missing status and a first-charge status of "0" both open recharge; any other value,
        // for example "1", shows the busy dialog.
        if (ValueUtils.isEmpty(status)) {
            startCharge();
        } else if ("0".equals(status.getUserFirstChargeStatus())) {
            startCharge();
        } else {
            showCancelDialog();
        }
    }

    private void onPayResult(Integer code) {
        hideLoading();
        // Only 200 sends acceptance "1"; any other code only clears the loading.
        if (code == 200) {
            viewModel.sendMarketResponse("1");
        }
    }

    private void replayVideo(String url, MediaPlayer player) {
        // Runs on completion: setting the path again and starting loops the caller's video.
        VideoUtils.setVideoPath(this, binding.videoView, url);
        binding.videoView.start();
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // Hides the background image (8 is View.GONE) once the video is prepared.
        binding.backImage.setVisibility(8);
        binding.videoView.start();
    }

    public void setClickListeners() {
        binding.shutdownImage.setOnClickListener(this);
        binding.openImage.setOnClickListener(this);
    }

    public void showCancelDialog() {
        BusyDialog dialog = new BusyDialog(this);
        dialog.bindUser(channelInfo.getFromNickName(), channelInfo.getFromFace());
        // The dialog's listener finishes this screen.
        dialog.setListener(() -> ChatMarketActivity.this.closeActivity());
        dialog.show();
    }

    private void closeActivity() {
        finish();
    }

    public void playVideo(String url) {
        VideoUtils.setVideoPath(this, binding.videoView, url);
        VideoUtils.setupPlayback(binding.videoView);
        binding.videoView.setOnCompletionListener(mp -> ChatMarketActivity.this.replayVideo(url, mp));
        binding.videoView.setOnPreparedListener(mp -> ChatMarketActivity.this.onVideoPrepared(mp));
    }

    @Override
    public void setupViews() {
        ((ChatMarketViewModel) viewModel).channelInfo = channelInfo;
        // The timeout task runs on the looper of the thread that runs setupViews.
        handler = new Handler();
        // Runs once per setupViews, after the channel has been handed to the view model.
        viewModel.confirmMarketCall();
        setClickListeners();
        ImageLoader.loadImage(binding.preImage, channelInfo.getFromFace(), RequestOptions.circleCropTransform());
        binding.priceText.setText(channelInfo.getFromNickName());
        // Only the first tag is shown; the emptiness check protects get(0).
        if (ValueUtils.isNotEmpty(channelInfo.getFromTags())) {
            ImageLoader.loadImage(binding.natrualImage, channelInfo.getFromTags().get(0).getImage(), RequestOptions.circleCropTransform());
            binding.natrualName.setText(channelInfo.getFromTags().get(0).getText());
        }
        if (StringUtils.isNotEmpty(channelInfo.getFromFace())) {
            ImageLoader.loadImage(binding.backImage, channelInfo.getFromFace());
        }
        // Either the caller's video plays or the video view is hidden; this choice also decides
        // whether the alert sounds in onResume.
        if (StringUtils.isNotEmpty(channelInfo.getFromVideoFace())) {
            playVideo(channelInfo.getFromVideoFace());
        } else {
            binding.videoView.setVisibility(8);
        }
        // The configured value is read as seconds, with 30 as the fallback; for example "20" gives
        // a delay of 20000 ms, and an unparseable value gives 30000 ms.
        int timeout = StringUtils.parseIntOrDefault(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getRtcForwardAcceptTimeout(), 30);
        handler.postDelayed(timeoutTask, timeout * 1000L);
    }
}
