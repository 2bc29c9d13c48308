/*
 * Inflates the personal-center header layout into itself and fills the avatar, nickname, follow
 * counts, tag labels and follow button or hint from a UserCenterInfo. initViews attaches one
 * throttled listener per clickable area (edit icon, settings icon, follow button and the whole
 * header), and each forwards accepted taps to the single ClickListener in clickListener. Callers
 * construct the view, then call setUserCenterInfo, setLabels and setFollowVisible to fill it;
 * setClickListener may be called at any time.
 */
package com.video.vchat.kit.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.UserCenterInfo;
import com.video.vchat.kit.user.adapter.LabelAdapter;

import ui.ImageLoader;

import util.StringUtils;
import app.util.ValueUtils;

import com.bumptech.glide.request.RequestOptions;

// 个人中心的头部信息Layout
public class UserHeaderView extends FrameLayout {
    public Context context;
    public View contentView;
    public ImageView avatarView;
    public TextView nicknameView;
    public RecyclerView labelRecycler;
    public TextView followHintView;
    public Button followButton;
    public TextView followingView;
    public TextView followersView;
    public LabelAdapter labelAdapter;

    /**
     * Shared target of the four click listener classes; null is allowed and makes accepted taps
     * no-ops.
     */
    public ClickListener clickListener;

    public UserHeaderView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public void initViews(Context context) {
        // Inflating with a non-null root attaches the layout and returns that root, so contentView
        // is this view and the item listener below covers the whole header.
        contentView = LayoutInflater.from(context).inflate(R.layout.me_layout_user_center_header, this);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        nicknameView = contentView.findViewById(R.id.tv_nickname);
        followButton = contentView.findViewById(R.id.btn_follow);
        followHintView = contentView.findViewById(R.id.tv_follow_hint);
        followingView = contentView.findViewById(R.id.tv_following);
        followersView = contentView.findViewById(R.id.tv_followers);
        labelRecycler = contentView.findViewById(R.id.recycler_label);

        findViewById(R.id.iv_edit).setOnClickListener(new EditClickListener(this));
        findViewById(R.id.iv_settings).setOnClickListener(new SettingsClickListener(this));

        followButton.setOnClickListener(new FollowClickListener(this));
        contentView.setOnClickListener(new ItemClickListener(this));
    }

    public void setLabels(Context ctx, UserCenterInfo userCenterInfo) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ctx);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // 交叉轴方向其子项的对齐方式
        layoutManager.setAlignItems(AlignItems.STRETCH);
        // 设置主轴对齐方式，使子item级可往左，中，右排列
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        labelRecycler.setLayoutManager(layoutManager);
        // Each call replaces the layout manager and adapter, so the previous adapter is discarded
        // every time; the new one receives the tag list only when it is non-empty.
        labelAdapter = new LabelAdapter(ctx, R.color.white);
        labelRecycler.setAdapter(labelAdapter);
        if (ValueUtils.isNotEmpty(userCenterInfo.getTagList())) {
            labelAdapter.setNewInstance(userCenterInfo.getTagList());
        }
    }

    public void setFollowVisible(boolean visible) {
        // Exactly one of the follow button and the hint is shown; GONE rather than INVISIBLE lets
        // the hidden one take no space.
        followButton.setVisibility(visible ? VISIBLE : GONE);
        followHintView.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setUserCenterInfo(UserCenterInfo userCenterInfo) {
        ImageLoader.loadImage(avatarView, userCenterInfo.getFace(), RequestOptions
                .circleCropTransform()
                .placeholder(R.mipmap.user_ic_def_avatar)
                .error(R.mipmap.user_ic_def_avatar));
        if (StringUtils.isNotEmpty(userCenterInfo.getNickName())) {
            // Names over 12 characters are cut to 12 plus an ellipsis, so a 15-character name
            // shows its first 12 followed by three dots, while a 12-character name is shown whole.
            // If the name is empty, the previous text stays.
            if (userCenterInfo.getNickName().length() > 12) {
                String nickname = userCenterInfo.getNickName().substring(0, 12);
                nicknameView.setText(nickname.concat("..."));
            } else {
                nicknameView.setText(userCenterInfo.getNickName());
            }
        }
        followingView.setText(String.valueOf(userCenterInfo.getFollowing()));
        followersView.setText(String.valueOf(userCenterInfo.getFollowers()));
    }

    public interface ClickListener {
        void onEditClick();

        void onSettingsClick();

        void onFollowClick();

        void onItemClick();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
