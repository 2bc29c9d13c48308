/*
 * Shows a list of image URL strings as thumbnails, each loaded into the item_album image view
 * using one set of options built in the constructor.
 */
package com.video.vchat.kit.discover.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ui.ImageLoader;

import options.ImageOptions;

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public ImageOptions imageOptions;

    public AlbumAdapter(Context context) {
        super(R.layout.item_album);
        this.context = context;
        // Built once and reused for every row: the image is center-cropped before its corners are
        // rounded with radius 5, and the default picture shows while loading and when loading
        // fails.
        imageOptions = new ImageOptions()
                .transform(new CenterCrop(), new RoundedCorners(5))
                .placeholder(R.mipmap.user_ic_def_default)
                .error(R.mipmap.user_ic_def_default);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        ImageLoader.loadImage(baseViewHolder.getView(R.id.image), item, imageOptions);
    }
}
