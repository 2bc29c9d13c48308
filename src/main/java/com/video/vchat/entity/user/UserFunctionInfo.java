/*
 * Holds banner entries and function entries as two MenuInfo lists. Each list is null until set and
 * is shared by reference through its getter and setter.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.common.MenuInfo;

import java.util.List;

public class UserFunctionInfo {


    /**
     * banners : [广告位](banners list数据结构请参考service公共的)
     * funcList : [功能列表](funcList list数据结构请参考service公共的)
     */

    public List<MenuInfo> banners;
    /**
     * This list and banners have the same element type, so only the field used tells the two
     * groups apart.
     */
    public List<MenuInfo> funcList;

    public List<MenuInfo> getBanners() {
        return banners;
    }

    public List<MenuInfo> getFuncList() {
        return funcList;
    }

    public void setBanners(List<MenuInfo> banners) {
        this.banners = banners;
    }

    public void setFuncList(List<MenuInfo> funcList) {
        this.funcList = funcList;
    }
}
