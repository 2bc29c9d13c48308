/*
 * Lists the available languages as dictionary entries and puts a check mark on the one whose key
 * equals selectedKey. setSelectedKey changes the key and rebinds every row, so the mark moves from
 * the old row to the new one.
 */
package com.video.vchat.kit.user.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import config.AppConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.login.DictionaryInfo;
import com.video.vchat.kit.user.SettingLanguageViewModel;

import java.util.List;

import util.StringUtils;

/**
 * 配置语言
 */
public class SettingLanguageAdapter extends BaseQuickAdapter<DictionaryInfo, BaseViewHolder> {
    public SettingLanguageViewModel viewModel;
    /**
     * The check mark follows this key, which is the app language until setSelectedKey is
     * called.
     */
    public String selectedKey = AppConstants.appLanguage;

    public SettingLanguageAdapter(SettingLanguageViewModel viewModel, List<DictionaryInfo> list) {
        super(R.layout.user_item_setting_language, list);
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DictionaryInfo item) {
        holder.setText(R.id.user_tv_dict_value, item.getDictValue());
        // The mark shows only for a non-empty key that equals the item's dictKey. A null or empty
        // selectedKey leaves every row unchecked.
        boolean visible = StringUtils.isNotEmpty(selectedKey) && selectedKey.equals(item.getDictKey());
        holder.setVisible(R.id.user_iv_selected, visible);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
        // All rows are rebound because both the previously marked row and the new one must update.
        notifyDataSetChanged();
    }
}
