/*
 * Shows a list of videos as cover images only, one per item, center-cropped with 10-pixel rounded
 * corners.
 */
package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.VideoInfo;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class PersonVideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public RequestOptions options;

    public PersonVideoAdapter() {
        super(R.layout.user_item_video_label);
        // No placeholder is set, so the view shows nothing until the cover loads. A failed load
        // shows the default image.
        options = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(10))
                .error(R.mipmap.base_ic_def_img);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_label_image), item.getVideoFaceCover(), options);
    }
}
