/*
 * Renders filter dictionary entries in three layouts chosen by each entry's item type. Type 1
 * binds nothing, type 2 shows the dictionary value as a text tag, and type 3 loads the dictionary
 * value as an image with the label under it. For types 2 and 3 the entry's check flag picks a
 * selected style (white text, primary background) or an unselected style (dark text, input
 * background). The adapter only reads that flag, so selection changes on the data and shows once
 * the row is rebound.
 */
package com.video.vchat.kit.discover.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.FilterDicInfo;

import ui.ImageLoader;

public class DiscoverFilterAdapter extends BaseMultiItemQuickAdapter<FilterDicInfo, BaseViewHolder> {

    public DiscoverFilterAdapter() {
        super();
        addItemType(1, R.layout.item_empty);

        addItemType(2, R.layout.item_filter_tag);

        addItemType(3, R.layout.item_filter_img);


    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, FilterDicInfo data) {
        // The switch reads the same item type the base adapter used to pick the layout, so each
        // bind method only touches view ids from its own layout; a type outside 1 to 3 binds
        // nothing here.
        switch (data.getItemType()) {
            case 1:
                bindEmptyItem(baseViewHolder, data);
                break;
            case 2:
                bindTagItem(baseViewHolder, data);
                break;
            case 3:
                bindImageItem(baseViewHolder, data);
                break;
        }

    }

    public void bindTagItem(BaseViewHolder baseViewHolder, FilterDicInfo data) {

        baseViewHolder.setText(R.id.title, data.getDictValue());

        // Both branches set the text color and the background, so a recycled row never keeps the
        // style of the entry it showed before.
        if (data.isCheck()) {
            baseViewHolder.setTextColorRes(R.id.title, R.color.white);
            baseViewHolder.setBackgroundResource(R.id.bg, R.drawable.bg_tag_sec_primary_conner_8);
        } else {
            baseViewHolder.setTextColorRes(R.id.title, com.netease.nim.uikit.R.color.black_ff44494f);
            baseViewHolder.setBackgroundResource(R.id.bg, R.drawable.bg_tag_sec_input_70_conner_8);
        }

    }

    public void bindImageItem(BaseViewHolder baseViewHolder, FilterDicInfo data) {

        // Here the dictionary value is used as an image URL, while the label supplies the text.
        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.filter_image),
                data.getDictValue());
        baseViewHolder.setText(R.id.label, data.getDictLabel());

        if (data.isCheck()) {
            baseViewHolder.setTextColorRes(R.id.label, R.color.white);
            baseViewHolder.setBackgroundResource(R.id.bg_image, R.drawable.bg_tag_sec_primary_conner_8);
        } else {
            baseViewHolder.setTextColorRes(R.id.label, com.netease.nim.uikit.R.color.black_ff44494f);
            baseViewHolder.setBackgroundResource(R.id.bg_image, R.drawable.bg_tag_sec_input_70_conner_8);

        }
    }

    public void bindEmptyItem(BaseViewHolder baseViewHolder, FilterDicInfo data) {

    }

}
