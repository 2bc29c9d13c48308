/*
 * Adds a view type and a checked flag to DictionaryInfo so entries can sit in a multi-type list,
 * where getItemType from MultiItemEntity tells the adapter which row type each entry is.
 */
package com.video.vchat.entity.discover;

import com.video.vchat.entity.login.DictionaryInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FilterDicInfo extends DictionaryInfo implements MultiItemEntity {

    public final static int VIEW_LINE = 0X001;
    public final static int VIEW_LANGUAGE = 0X002;
    public final static int VIEW_REGION = 0X003;

    public int itemType;
    public boolean check;

    /**
     * Leaves itemType at 0, which matches none of the VIEW_ constants (1, 2 and 3).
     */
    public FilterDicInfo() {
    }

    public FilterDicInfo(int itemType){
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
