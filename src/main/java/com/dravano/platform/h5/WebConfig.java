/*
 * Holds six observable settings as LiveData: three strings for the title text and colours, two
 * booleans for hiding and intercepting back, and a window type string. The getters return the
 * MutableLiveData objects themselves, so one caller can set values and another can observe the
 * same instance for as long as this object lives. Each starts with no value, so getValue returns
 * null until something sets it.
 */
package com.dravano.platform.h5;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面的标题栏与窗口设置，由页面的/setTitleBar修改
 */
public class WebConfig {
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> titleBarColor = new MutableLiveData<>();
    private final MutableLiveData<String> titleColor = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hideBack = new MutableLiveData<>();
    private final MutableLiveData<Boolean> interceptBack = new MutableLiveData<>();
    private final MutableLiveData<String> windowType = new MutableLiveData<>();

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getTitleBarColor() {
        return titleBarColor;
    }

    public MutableLiveData<String> getTitleColor() {
        return titleColor;
    }

    public MutableLiveData<Boolean> getHideBack() {
        return hideBack;
    }

    public MutableLiveData<Boolean> getInterceptBack() {
        return interceptBack;
    }

    public MutableLiveData<String> getWindowType() {
        return windowType;
    }
}
