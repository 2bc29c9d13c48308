/*
 * Shows a short-lived banner dialog at the top of the current activity when an IM message arrives.
 * showIfEligible filters out chat screens, one app state, some market images, the system notify
 * contact and domains matched by StringFormatter.matchesDomain. It then builds the dialog only for
 * text, image and video messages. Construction sets up the window, binds views and fills content,
 * in that order. Filling content plays a ring sound, loads the sender's name and avatar
 * asynchronously and schedules dismissal after three seconds. A tap opens the chat and an upward
 * swipe dismisses.
 */
package app.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravano.nim.helper.UserInfoHelper;
import com.dravano.platform.base.BaseApplication;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.chat.ChatCallActivity;
import com.video.vchat.kit.chat.ChatMarketActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;

import java.util.List;

import app.session.InitConfigHolder;
import app.stats.StatsEngine;

import app.util.ValueUtils;
import app.util.ActivityUtils;
import util.Logger;
import util.StringUtils;
import app.util.StringFormatter;

import ui.ImageLoader;
import ui.AppContextUtils;

/**
 * Top popup shown for an incoming IM message.
 */
public class MessagePopupDialog extends Dialog {

    public static final String TAG = MessagePopupDialog.class.getSimpleName();
    public Context context;
    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public RecentContact contact;

    /**
     * Started in setupContent and stopped both by the timed close and by every dismiss call.
     */
    public AsyncPlayer ringPlayer;

    /**
     * Vertical touch positions from the last down and up events, compared in onTouchEvent to tell
     * a swipe from a tap.
     */
    public float upY;
    public float downY;

    public MessagePopupDialog(@NonNull Context ctx, RecentContact contact) {
        super(ctx, R.style.MessagePopupDialog);

        this.context = ctx;
        this.contact = contact;

        // Order matters: the content view must be set before findViewById can bind views, and
        // setupContent writes into those views.
        setupWindow();
        bindViews();
        setupContent();
    }

    /**
     * Returns the shown dialog, or null when any filter rejects the message or the activity is not
     * alive, so callers must handle null.
     */
    public static MessagePopupDialog showIfEligible(Context ctx, RecentContact rec) {
        if (ctx instanceof ChatActivity) {
            return null;
        }

        if (ctx instanceof ChatVideoActivity) {
            return null;
        }

        if (ctx instanceof ChatCallActivity) {
            return null;
        }

        if (ctx instanceof ChatMarketActivity) {
            return null;
        }

        // An appState of 1 suppresses the popup.
        if (BaseApplication.appState == 1) {
            return null;
        }

        if (rec.getAttachment() instanceof ImageAttachment) {
            ImageAttachment attachment = (ImageAttachment) rec.getAttachment();
            if (ValueUtils.isNotEmpty(attachment)) {
                // An image attachment with this display name is skipped.
                if (attachment.getDisplayName().equals("hy_market_loading")) {
                    return null;
                }
            }
        }

        if (rec.getContactId().equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId())) { // 系统通知
            return null;
        }

        // 支付域名 不显示弹窗
        if (ValueUtils.isNotEmpty(InitConfigHolder.getInstance().getInitInfo().getConfigCollection())) {
            // If any recharge domain matches, the popup is suppressed; an empty list skips this
            // check.
            if (ValueUtils.isNotEmpty(InitConfigHolder.getInstance().getInitInfo().getConfigCollection().getRechargeUrl())) {
                List<String> domainList = InitConfigHolder.getInstance().getInitInfo().getConfigCollection().getRechargeUrl();
                for (String temp: domainList) {
                    if (StringFormatter.matchesDomain(temp)) {
                        return null;
                    }
                }
            }

            if (ValueUtils.isNotEmpty(InitConfigHolder.getInstance().getInitInfo().getConfigCollection().getSecureDomain())) {
                List<String> domainList = InitConfigHolder.getInstance().getInitInfo().getConfigCollection().getSecureDomain();
                boolean isTrue = true;
                // An open H5 page on any secure domain suppresses the popup.
                for (String temp: domainList) {
                    if (StringFormatter.matchesDomain(temp)) {
                        isTrue = false;
                        break;
                    }
                }
                if (!isTrue) {
                    return null;
                }
            }
        }

        if (ActivityUtils.isAlive(ctx)) {
            // Any other message type falls through to return null.
            switch (rec.getMsgType()) {
                case text:
                case image:
                case video:
                    MessagePopupDialog popup = new MessagePopupDialog(ctx, rec);
                    popup.show();
                    return popup;
            }
        }

        return null;
    }

    /**
     * 设置在线显示内容
     */
    public final void setupContent() {
        // 设置响铃

        //开启播放音乐
        ringPlayer = new AsyncPlayer(TAG);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.new_msg);
        // Plays the bundled tone once, not looping, on the ring stream.
        ringPlayer.play(context, uri, false, AudioManager.STREAM_RING);

        UserInfoHelper.getUser(contact.getContactId(), new UserInfoHelper.FetchUserInfoListener() {

            @Override
            public void success(NimUserInfo user) {
                // The callback may arrive after the activity has gone, so views are only updated
                // while it is still live.
                Activity ctx = (Activity) context;
                if (ctx != null && (ctx.isFinishing() || ctx.isDestroyed())) {
                    return;
                }

                ImageLoader.loadImage(avatarView, user.getAvatar());
                nameView.setText(user.getName());
            }

            @Override
            public void failed(String error) {

            }
        });

        String content = contact.getContent();

        if (contact.getMsgType() == MsgTypeEnum.image) {
            // Image and video messages show a localized label instead of their content text.
            content = AppContextUtils.getString(R.string.im_image);
        } else if (contact.getMsgType() == MsgTypeEnum.video) {
            content = AppContextUtils.getString(R.string.im_video);
        }

        contentView.setText(content);

        // delay to close the popup
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs three seconds later on the looper of the thread that built the dialog, and
                // the ring is stopped even if the dialog was already dismissed.
                if (ringPlayer != null) {
                    ringPlayer.stop();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 3000);
    }

    @Override
    public void dismiss() {
        // The sound stops before the destroyed check, so the popup falls silent even when the
        // window is left alone.
        ringPlayer.stop();
        Activity ctx = (Activity) context;

        if (ctx.isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    public final void setupWindow() {
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_new_msg_dialog);
        // Back presses and outside touches cannot close the popup; it closes through the timer, a
        // swipe or a tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void bindViews() {
        avatarView = findViewById(R.id.avatarImageView);
        nameView = findViewById(R.id.nameView);
        contentView = findViewById(R.id.contentView);
    }

    /**
     * Open chat
     */
    public void openChat() {
        // Only P2P sessions open a chat, and taps on other session types leave the popup up.
        if (contact.getSessionType() == SessionTypeEnum.P2P) {

            if (StringUtils.isEmpty(contact.getContactId())) {
                return;
            }

            // The click is reported with the contact id before the chat starts.
            StatsEngine.getInstance().reportEvent("E00221", "click", contact.getContactId());
            //打开会话
            ChatActivity.start(getContext(), contact.getContactId());
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                Logger.debug(TAG, "start_y" + downY);
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getY();
                Logger.debug(TAG, "end_y" + upY);
                // The swipe threshold is 50 pixels: a down at 200 and an up at 120 gives -80 and
                // dismisses, while an up at 170 gives -30 and opens the chat.
                if (upY < downY && (upY - downY) < -50) { //up
                    dismiss();
                } else {
                    openChat();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Show dialog on the top area
     */
    @Override
    public void show() {
        Activity ctx = (Activity) context;

        // If the host activity is destroyed, the dialog is never shown.
        if (ctx.isDestroyed()) {
            return;
        }
        super.show();
        // Attributes are set after super.show: full width, wrapped height, pinned to the top.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.TOP;
        // Assigning flags replaces all existing ones; FLAG_NOT_TOUCH_MODAL lets touches outside
        // the banner reach the activity beneath.
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A transparent background and zero dim keep the activity below fully visible.
        getWindow().setDimAmount(0.f);
        getWindow().setAttributes(wl);
    }
}
