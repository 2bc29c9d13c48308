/*
 * Holds two MenuInfo lists, bottom buttons and function entries, as public fields that are also
 * reachable through getters and setters. The accessors share the list references, and each list is
 * null until set.
 */
package com.video.vchat.entity.user;

import com.video.vchat.entity.common.MenuInfo;

import java.util.List;

public class SettingInfo {

    /**
     * btns : [底部按钮](btns list数据结构请参考service公共的)
     * funcList : [功能列表](funcList list数据结构请参考service公共的)
     */

    public List<MenuInfo> btns;
    public List<MenuInfo> funcList;

    public List<MenuInfo> getBtns() {
        return btns;
    }

    public List<MenuInfo> getFuncList() {
        return funcList;
    }

    public void setBtns(List<MenuInfo> btns) {
        this.btns = btns;
    }

    public void setFuncList(List<MenuInfo> funcList) {
        this.funcList = funcList;
    }
}
