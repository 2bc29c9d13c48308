/*
 * MenuInfo subtype for multi-type list adapters: getItemType returns type, so FUNCTION or LOGOUT
 * decides which item view a row uses.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.common.MenuInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SettingMenuInfo extends MenuInfo implements MultiItemEntity, Serializable {

    public static final int FUNCTION = 0;
    public static final int LOGOUT = 1;

    /**
     * Defaults to FUNCTION (0). Any int is accepted, including values other than the two
     * constants.
     */
    public int type = FUNCTION;

    @Override
    public int getItemType() {
        return type;
    }
}
