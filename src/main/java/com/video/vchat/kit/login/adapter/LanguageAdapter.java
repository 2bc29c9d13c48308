/*
 * Binds each DictionaryInfo row of a language list to one text view. The item's dictionary value
 * becomes the text, and its selected flag sets both the view's selected state and which rounded
 * background drawable it gets.
 */
package com.video.vchat.kit.login.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.video.vchat.R;
import com.video.vchat.entity.login.DictionaryInfo;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<DictionaryInfo, BaseViewHolder> {

    public LanguageAdapter(List<DictionaryInfo> data) {
        // Every row inflates the same item layout, and the given list becomes the adapter's data.
        super(R.layout.login_item_language_layout,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DictionaryInfo item) {
        helper.setText(R.id.text_content,item.getDictValue());
        // The selected state is set on the same view whose background is chosen below, so the
        // layout can react to the flag too.
        helper.getView(R.id.text_content).setSelected(item.isSelected());
        // Index 1 gets the filled drawable, and any other selected index gets the stroked one;
        // an unselected row goes back to the layout's background.
        if(item.isSelected()){
            if(item.getIndex()==1){
                helper.getView(R.id.text_content).setBackgroundResource(R.drawable.bg_corners_24ffd400);
            }else {
                helper.getView(R.id.text_content).setBackgroundResource(R.drawable.bg_corners_24_stroke_ffeb7d);
            }
        }else {
            helper.getView(R.id.text_content).setBackgroundResource(R.drawable.bg_corners_24_f5f5f5);
        }

    }
}
