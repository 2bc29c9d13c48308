/*
 * Presents an incoming-call dialog pinned to the top of the screen at full screen width, on a
 * transparent background, which back presses and outside touches cannot dismiss. The constructor
 * inflates the data-binding layout and wires the clicks. bind then fills the views from a
 * TalkChannelInfo, keeps that object and starts the svgaImage animation. A click on either wired
 * view passes the kept channel info to the listener and stops that animation. The dialog never
 * dismisses itself, so closing it is left to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.R;
import com.video.vchat.databinding.ChatVideoDialogIncomingBinding;
import com.video.vchat.entity.chat.TalkChannelInfo;

import click.ClickThrottle;

import ui.DensityUtils;
import ui.ImageLoader;

/**
 * Desc: neither can be cancelled
 */
public class IncomingCallDialog extends Dialog implements View.OnClickListener {

    public ChatVideoDialogIncomingBinding binding;
    public Context context;
    public IncomingCallListener listener;
    public TalkChannelInfo channelInfo;

    public IncomingCallDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        this.context = context;
        setupWindow();
        bindClickListeners();
    }

    /**
     * The width comes from DensityUtils.screenWidth rather than MATCH_PARENT. The x and y offsets
     * are zeroed so that TOP gravity places the window flush with the top edge with no shift.
     */
    public final void setupWindow() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_video_dialog_incoming, null, false);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = DensityUtils.screenWidth;
            window.setAttributes(layoutParams);
        }
    }

    public final void bindClickListeners() {
        binding.svgaImage.setOnClickListener(this);
        binding.acceptButton.setOnClickListener(this);
    }

    /**
     * Must run before any click, or the listener receives a null channelInfo. When the tag list is
     * non-empty, its first tag supplies the image for avatarImage and the text for nameText. With
     * no tags, those two views keep their previous content.
     */
    public void bind(TalkChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        ImageLoader.loadImage(binding.rejectButton, channelInfo.getFromFace());
        binding.tipText.setText(channelInfo.getFromNickName());
        if (channelInfo.getFromTags() != null && channelInfo.getFromTags().size() > 0) {
            ImageLoader.loadImage(binding.avatarImage, channelInfo.getFromTags().get(0).getImage());
            binding.nameText.setText(channelInfo.getFromTags().get(0).getText());
        }
        binding.svgaImage.startAnimation();
    }

    public void setListener(IncomingCallListener listener) {
        this.listener = listener;
    }

    @ClickThrottle
    @Override
    public void onClick(View view) {
        // A click on svgaImage reports onAccept and a click on acceptButton reports onReject. Both
        // stop the animation only after the listener returns.
        if (view == binding.svgaImage) {
            if (listener != null) {
                listener.onAccept(channelInfo);
            }
            binding.svgaImage.stopAnimation();
        } else if (view == binding.acceptButton) {
            if (listener != null) {
                listener.onReject(channelInfo);
            }
            binding.svgaImage.stopAnimation();
        }
    }

    public interface IncomingCallListener {
        void onAccept(TalkChannelInfo channelInfo);
        void onReject(TalkChannelInfo channelInfo);
    }
}
