/*
 * Pairs a list of ad entries (AdsInfo.AdsDTO) with a list of MenuInfo tabs; both lists stay null
 * until set and are stored by reference.
 */
package com.video.vchat.entity.discover;

import com.video.vchat.entity.common.AdsInfo;
import com.video.vchat.entity.common.MenuInfo;

import java.util.List;

public class DiscoverMenuInfo {
    public List<AdsInfo.AdsDTO> ads;
    public List<MenuInfo> tabs;

    public DiscoverMenuInfo() {
    }

    public List<AdsInfo.AdsDTO> getAds() {
        return ads;
    }

    public List<MenuInfo> getTabs() {
        return tabs;
    }

    public void setAds(List<AdsInfo.AdsDTO> ads) {
        this.ads = ads;
    }

    public void setTabs(List<MenuInfo> tabs) {
        this.tabs = tabs;
    }
}
