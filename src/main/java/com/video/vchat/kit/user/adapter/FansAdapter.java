/*
 * Binds each FansInfo in the list to one row of the user_item_fans layout: a round avatar, the
 * nickname, an optional region flag image and the region text. The RequestOptions built in the
 * constructor is shared by every avatar load, so each bind reuses the same crop, placeholder and
 * error image.
 */
package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.FansInfo;

import java.util.List;

import util.StringUtils;

import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class FansAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {
    public RequestOptions options;

    public FansAdapter(List<FansInfo> fansList) {
        super(R.layout.user_item_fans, fansList);
        // Circle-cropped avatars show the default avatar while loading and again when the load
        // fails.
        options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.user_ic_def_avatar)
                .error(R.mipmap.user_ic_def_avatar);
    }

    @Override
    public void convert(BaseViewHolder holder, FansInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_fans_image), item.getFace(), options);
        holder.setText(R.id.user_ic_fans_name, item.getNickName());
        // An empty region flag hides the sign view. The else branch must show it again, because a
        // recycled row may still carry the gone state from an earlier item.
        if (StringUtils.isEmpty(item.getRegionFlag())) {
            holder.setGone(R.id.user_ic_fans_sign, true);
        } else {
            holder.setGone(R.id.user_ic_fans_sign, false);
            ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_fans_sign), item.getRegionFlag());
        }
        holder.setText(R.id.user_ic_fans_zone, item.getRegion());
    }
}
