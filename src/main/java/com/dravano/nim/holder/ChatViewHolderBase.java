/*
 * A template for one message row. The adapter calls inflate once per row view, then bind for each
 * message shown in it. inflate finds the shared views, adds the subclass's content layout, calls
 * inflateContentView and wires clicks. bind lays out side, avatar and bubble from the message's
 * direction, then calls bindContentView. Subclasses change the defaults through leftBackground,
 * rightBackground, isShowHeadImage and onItemClick.
 */
package com.dravano.nim.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import ui.ImageLoader;

/**
 * One message row (nim_message_item): the sender's avatar on its side and the subclass's content
 * layout in a bubble. Avatar taps go to the adapter's listener, content taps to onItemClick.
 */
public abstract class ChatViewHolderBase {
    /**
     * holder, view and context are null until inflate runs, and message is null until bind runs.
     */
    public BaseMultiItemFetchLoadAdapter adapter;
    public BaseViewHolder holder;
    public View view;
    public Context context;
    public IMMessage message;

    public ImageView avatarLeft;
    public ImageView avatarRight;
    public LinearLayout bodyLayout;
    public FrameLayout contentContainer;
    public TextView tipTv;

    public ChatViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void inflate(BaseViewHolder holder) {
        this.holder = holder;
        view = holder.itemView;
        context = view.getContext();
        avatarLeft = (ImageView) findViewById(R.id.message_item_avatar_left);
        avatarRight = (ImageView) findViewById(R.id.message_item_avatar_right);
        bodyLayout = (LinearLayout) findViewById(R.id.message_item_body);
        contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
        // With contentContainer as root, the subclass layout is attached inside it; this must come
        // before inflateContentView so the subclass can find its views.
        View.inflate(context, getContentResId(), contentContainer);
        inflateContentView();
        // The listener is fetched at tap time, so one set after the rows were built is still used.
        avatarLeft.setOnClickListener(v -> getChatAdapter().getEventListener().onClickListener(v, this));
        avatarRight.setOnClickListener(v -> getChatAdapter().getEventListener().onClickListener(v, this));
        // Content taps go to onItemClick, which does nothing unless a subclass overrides it.
        contentContainer.setOnClickListener(v -> onItemClick());
    }

    public void bind(IMMessage message) {
        this.message = message;
        // Only MsgDirectionEnum.In counts as received; any other direction is laid out on the
        // right.
        boolean received = isReceivedMessage();
        // At most one avatar shows: the sender's side, and none when isShowHeadImage is false.
        avatarLeft.setVisibility(received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        // Only the SDK's local profile is read, with no fetch, so an unknown sender passes null
        // with user_ic_def_avatar as the fallback.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
        ImageLoader.loadImage(received ? avatarLeft : avatarRight, user == null ? null : user.getAvatar(), R.mipmap.user_ic_def_avatar);
        bodyLayout.setGravity(received ? Gravity.START : Gravity.END);
        // Resource id 0, the default here, removes the bubble background.
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        // This runs last, so the subclass can override anything set above.
        bindContentView();
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getChatAdapter() {
        return adapter;
    }

    public IMMessage getMessage() {
        return message;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Binds the row again, after its message changed (e.g. got a translation).
     */
    public void refreshCurrentItem() {
        // notifyItemChanged makes the adapter run onBindViewHolder, and so bind, again for the
        // message at this row's position.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    public void onItemClick() {
    }

    /**
     * 0 means no background; subclasses return a drawable id.
     */
    public int leftBackground() {
        return 0;
    }

    public int rightBackground() {
        return 0;
    }

    public boolean isShowHeadImage() {
        return true;
    }
}
