/*
 * Binds liked-user entries to item_discover_like rows: an online dot, the avatar with a default
 * avatar on placeholder and error, an optional region flag image, the nickname and the talk price.
 * Each optional view is switched both ways on every bind, so recycled rows do not carry over
 * state.
 */
package com.video.vchat.kit.discover.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.LikeInfo;

import java.util.List;

import util.StringUtils;

import ui.ImageLoader;

import options.ImageOptions;

public class DiscoverLikeAdapter extends BaseQuickAdapter<LikeInfo, BaseViewHolder> {

    public ImageOptions avatarOptions;

    public DiscoverLikeAdapter(Activity activity, List<LikeInfo> data) {
        super(R.layout.item_discover_like, data);
        avatarOptions = ImageOptions.defaultOptions()
                .placeholder(R.mipmap.user_ic_def_avatar)
                .error(R.mipmap.user_ic_def_avatar);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, LikeInfo info) {
        // The dot is removed only when online is 0; any other value shows it.
        baseViewHolder.setGone(R.id.online_dot, info.getOnline() == 0);

        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.icon), info.getFace(), avatarOptions);

        if (StringUtils.isEmpty(info.getRegionFlag())) {
            baseViewHolder.setGone(R.id.flag, true);
        } else {
            baseViewHolder.setGone(R.id.flag, false);
            ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.flag),
                    info.getRegionFlag());
        }

        // An empty nickname hides the name with INVISIBLE rather than GONE, so the row keeps its
        // space, unlike the flag above, which is removed.
        if (StringUtils.isEmpty(info.getNickName())) {
            baseViewHolder.setVisible(R.id.like_name, false);
        } else {
            baseViewHolder.setVisible(R.id.like_name, true);
            baseViewHolder.setText(R.id.like_name, info.getNickName());
        }


        baseViewHolder.setText(R.id.price, info.getTalkPrice());


    }

}
