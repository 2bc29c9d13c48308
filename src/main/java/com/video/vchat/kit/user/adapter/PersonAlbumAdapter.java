package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;

import p1.i_2;
import p1.z_2;

import q6.ImageLoader;

import y1.f_2;

/**
 * Album grid where each item is the image URL itself.
 */
public class PersonAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public f_2 options;

    public PersonAlbumAdapter() {
        super(R.layout.user_item_album);
        // Built once and shared by every row, with the same arguments as the album banner adapter.
        options = new f_2().m0(new i_2(),
                new z_2(9))
                .Y(2131689683)
                .j(2131689683);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.user_ic_album_image), item, options);
    }
}
