/*
 * Shows a grid or list of album image URLs, one image per item. Each is center-cropped with
 * rounded corners.
 */
package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class PersonAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RequestOptions options;

    public PersonAlbumAdapter() {
        super(R.layout.user_item_album);
        // Center crop runs before the 9-pixel corner rounding, so the rounded shape fits the final
        // cropped size; the album placeholder shows while loading and on error.
        options = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(9))
                .placeholder(R.mipmap.person_ic_album_holder)
                .error(R.mipmap.person_ic_album_holder);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.user_ic_album_image), item, options);
    }
}
