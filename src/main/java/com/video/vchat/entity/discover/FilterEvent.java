/*
 * Carries a page index together with a list of FilterDicInfo entries; the constructor sets both,
 * and the list is kept by reference rather than copied.
 */
package com.video.vchat.entity.discover;

import java.util.List;

public class FilterEvent {

    private int pageIndex;
    private List<FilterDicInfo> dicInfoList;

    public FilterEvent(int pageIndex, List<FilterDicInfo> dicInfoList){
        this.pageIndex = pageIndex;
        this.dicInfoList = dicInfoList;
    }

    public List<FilterDicInfo> getDicInfoList() {
        return dicInfoList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setDicInfoList(List<FilterDicInfo> dicInfoList) {
        this.dicInfoList = dicInfoList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
