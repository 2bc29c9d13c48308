/*
 * Builds the settings menu from SettingMenuInfo items using two layouts: text rows, and section
 * headers that bind no data. Text rows show a title, and two specific codes also fill a tip with
 * the current language or the cache size.
 */
package com.video.vchat.kit.user.adapter;

import androidx.annotation.NonNull;

import config.AppConstants;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.platform.base.BaseApplication;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.SettingMenuInfo;

import util.CacheUtils;

/**
 * 设置页面
 */
public class SettingAdapter extends BaseMultiItemQuickAdapter<SettingMenuInfo, BaseViewHolder> {

    public SettingAdapter() {
        // The item type reported by each SettingMenuInfo must be 0 or 1 to match one of these two
        // layouts.
        addItemType(0, R.layout.user_item_setting_text);
        addItemType(1, R.layout.user_item_setting_section_header);
    }


    @Override
    public void convert( @NonNull BaseViewHolder holder, SettingMenuInfo item) {
        // Dispatch is by view type, which was chosen from the item's type when the holder was
        // created.
        switch (holder.getItemViewType()) {
            case 0:
                convertText(holder, item);
                break;
            case 1:
                convertSection(holder, item);
                break;
        }
    }


    public void convertText(BaseViewHolder holder, SettingMenuInfo info) {
        holder.setText(R.id.user_tv_setting_name,info.getTitle());
        // Only two codes fill the tip: 2141411 shows AppConstants.appLanguage and 2141417 the
        // cache size. Other rows leave the tip untouched.
        switch(info.getCode()){
            case "2141411":
                holder.setText(R.id.user_tv_setting_tip, AppConstants.appLanguage);
                break;
            case "2141417":
                // The cache size is computed again each time this row binds, so it reflects the
                // cache at bind time.
                String cacheSize = CacheUtils.getCacheSize(BaseApplication.getContext());
                holder.setText(R.id.user_tv_setting_tip, cacheSize);
                break;
        }
    }

    /**
     * Section headers show only what their layout holds; nothing from the item is bound.
     */
    public void convertSection(BaseViewHolder holder, SettingMenuInfo info) {
    }

}
