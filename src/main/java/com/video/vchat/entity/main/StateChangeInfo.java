/*
 * Carries three int values, pageCode, stateCode and tabIndex, as a mutable bean, and all of them
 * default to 0.
 */
package com.video.vchat.entity.main;

/**
 * 状态改变类
 */
public class StateChangeInfo {

    public int pageCode;
    public int stateCode;
    public int tabIndex;

    public StateChangeInfo() {
    }

    /**
     * Fills only tabIndex, so pageCode and stateCode stay 0 unless set afterwards.
     */
    public StateChangeInfo(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getPageCode() {
        return pageCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
