/*
 * Renders a user's tags from LabelInfo, showing an image, text or both depending on the tag type.
 * The text uses the layout's own color, and no background is changed.
 */
package com.video.vchat.kit.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.LabelInfo;

import ui.ImageLoader;

public class PersonalTagAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    public Context context;

    public PersonalTagAdapter(Context context) {
        super(R.layout.user_item_model_label);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, LabelInfo item) {
        // Type 1 shows only the image, type 2 only the text, and type 3 both. Other types leave
        // both views as the recycled row had them.
        switch (item.getType()) {
            case 1:
                holder.setGone(R.id.user_iv_tag, false);
                holder.setGone(R.id.user_tv_tag, true);
                ImageLoader.loadImage((ImageView) holder.getView(R.id.user_iv_tag), item.getImage());
                break;
            case 2:
                holder.setGone(R.id.user_iv_tag, true);
                holder.setGone(R.id.user_tv_tag, false);
                holder.setText(R.id.user_tv_tag, item.getText());
                break;
            case 3:
                holder.setGone(R.id.user_iv_tag, false);
                holder.setGone(R.id.user_tv_tag, false);
                holder.setText(R.id.user_tv_tag, item.getText());
                ImageLoader.loadImage((ImageView) holder.getView(R.id.user_iv_tag), item.getImage());
                break;

        }
    }
}
