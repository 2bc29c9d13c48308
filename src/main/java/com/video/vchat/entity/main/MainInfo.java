/*
 * Groups the home page's Pops entries and navigation MenuInfo entries as two lists. Both start
 * null, and the setters store the given list by reference, so later changes to that list show
 * through the getters.
 */
package com.video.vchat.entity.main;

import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.init.PopsInfo;

import java.util.List;

/**
 * 主页面信息
 */
public class MainInfo {
    public List<PopsInfo> homePagePops;
    public List<MenuInfo> navigation;

    public List<PopsInfo> getHomePagePops() {
        return homePagePops;
    }

    public List<MenuInfo> getNavigation() {
        return navigation;
    }

    public void setHomePagePops(List<PopsInfo> homePagePops) {
        this.homePagePops = homePagePops;
    }

    public void setNavigation(List<MenuInfo> navigation) {
        this.navigation = navigation;
    }
}
