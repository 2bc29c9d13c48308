/*
 * Shows media thumbnails as a selectable strip, marking at most one item with a selected
 * background and showing a play icon on video entries. selectItem writes the select flag into
 * every data item and then rebinds all rows, and convert reads that flag back.
 */
package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.ProviderMediaInfo;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ValueUtils;

import ui.AppContextUtils;
import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class PersonAlbumBannerAdapter extends BaseQuickAdapter<ProviderMediaInfo, BaseViewHolder> {
    public RequestOptions options;

    public PersonAlbumBannerAdapter(List<ProviderMediaInfo> albumList) {
        super(R.layout.user_item_album_banner, albumList);
        options = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(9))
                .placeholder(R.mipmap.person_ic_album_holder)
                .error(R.mipmap.person_ic_album_holder);
    }

    @Override
    public void convert(BaseViewHolder holder, ProviderMediaInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_album_image), item.getUrl(), options);

        // A selected item gets the selected_bg drawable; others are reset to transparent so
        // recycled rows lose an old highlight.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.user_view_root, R.drawable.selected_bg);
        } else {
            holder.setBackgroundColor(R.id.user_view_root, AppContextUtils.getContext().getColor(R.color.transparent));
        }
        // Type 1 shows the play icon, while types 2, 3 and 4 hide it. Any other type leaves the
        // icon as a recycled row last had it.
        if (item.getType() == 1){
            holder.setGone(R.id.user_iv_play,false);
        }else if(item.getType() == 2 || item.getType() == 3 || item.getType() == 4){
            holder.setGone(R.id.user_iv_play,true);
        }
    }


    /**
     * select banner
     */
    public void selectItem(int pos){
        // An empty or missing data list does nothing.
        if(ValueUtils.isEmpty(getData())){
            return;
        }
        // Only the item at pos is selected, and all others are cleared; a pos outside the list,
        // such as -1, clears every item.
        for (int i = 0; i < getData().size(); i++){
            ProviderMediaInfo info = getData().get(i);
            if(pos == i){
                info.setSelect(true);
            }else{
                info.setSelect(false);
            }
        }
        // A full rebind is needed because both the newly selected and the previously selected rows
        // change.
        notifyDataSetChanged();
    }
}
