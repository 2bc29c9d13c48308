/*
 * Binds each FollowInfo to one row of the user_item_follow layout, showing a round avatar, the
 * nickname, an optional region flag and the region text. One RequestOptions, built in the
 * constructor, is reused for all avatar loads, and the flag view's visibility is set on every bind
 * so recycled rows stay correct.
 */
package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.FollowInfo;

import java.util.List;

import util.StringUtils;

import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class FollowAdapter extends BaseQuickAdapter<FollowInfo, BaseViewHolder> {
    public RequestOptions options;

    public FollowAdapter(List<FollowInfo> followList) {
        super(R.layout.user_item_follow, followList);
        // Avatars are circle-cropped and fall back to the default avatar both while loading and on
        // a failed load.
        options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.user_ic_def_avatar)
                .error(R.mipmap.user_ic_def_avatar);
    }


    @Override
    public void convert(BaseViewHolder holder, FollowInfo info) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_follow_image), info.getFace(), options);
        holder.setText(R.id.user_ic_follow_name, info.getNickName());
        // With no region flag the sign view is hidden; otherwise it is made visible before
        // loading, undoing any gone state left by a recycled row.
        if (StringUtils.isEmpty(info.getRegionFlag())) {
            holder.setGone(R.id.user_ic_follow_sign, true);
        } else {
            holder.setGone(R.id.user_ic_follow_sign, false);
            ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_follow_sign), info.getRegionFlag());
        }
        holder.setText(R.id.user_ic_follow_zone, info.getRegion());
    }
}
