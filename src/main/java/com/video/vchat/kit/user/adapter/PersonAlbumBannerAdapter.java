package com.video.vchat.kit.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.ProviderMediaInfo;

import java.util.List;

import p1.i_2;
import p1.z_2;

import app.util.ValueUtils;

import q6.AppContextUtils;
import q6.ImageLoader;

import y1.f_2;

/**
 * Strip of album thumbnails where the selected one gets a highlight background.
 */
public class PersonAlbumBannerAdapter extends BaseQuickAdapter<ProviderMediaInfo, BaseViewHolder> {
    public f_2 options;

    public PersonAlbumBannerAdapter(List<ProviderMediaInfo> albumList) {
        super(R.layout.user_item_album_banner, albumList);
        options = new f_2().m0(new i_2(),
                new z_2(9))
                .Y(2131689683)
                .j(2131689683);
    }

    @Override
    public void convert(BaseViewHolder holder, ProviderMediaInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_ic_album_image), item.getUrl(), options);

        // Unselected rows get a transparent background so a reused view does not keep the
        // highlight.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.user_view_root, R.drawable.selected_bg);
        } else {
            holder.setBackgroundColor(R.id.user_view_root, AppContextUtils.getContext().getColor(R.color.transparent));
        }
        // Type 1 shows the play icon and types 2 to 4 hide it; any other type leaves it as it was.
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
        // With no data there is nothing to select.
        if(ValueUtils.isEmpty(getData())){
            return;
        }
        // Only the item at pos ends up selected, e.g. pos 2 of 5 selects the third. A pos outside
        // 0 to size-1 clears every selection.
        for (int i = 0; i < getData().size(); i++){
            ProviderMediaInfo info = getData().get(i);
            if(pos == i){
                info.setSelect(true);
            }else{
                info.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
