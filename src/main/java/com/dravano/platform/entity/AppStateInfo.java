/*
 * Event object carrying the app's foreground or background state as an int.
 */
package com.dravano.platform.entity;

/**
 * 应用前后台状态事件
 */
public class AppStateInfo {

    public int appState;

    public AppStateInfo(int appState) {
        this.appState = appState;
    }

    public int getAppState() {
        return appState;
    }
}
