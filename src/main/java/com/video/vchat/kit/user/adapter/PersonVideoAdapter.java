package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.VideoInfo;

import p1.i_2;
import p1.z_2;

import q6.ImageLoader;

import y1.f_2;

/**
 * List of video cover images; rows bind the cover URL, not the video URL.
 */
public class PersonVideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public f_2 options;

    public PersonVideoAdapter() {
        super(R.layout.user_item_video_label);
        // Built once and shared by every row.
        options = new f_2().m0(new i_2(),
                new z_2(10))
                .j(R.mipmap.base_ic_def_img);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_label_image), item.getVideoFaceCover(), options);
    }
}
