/*
 * Copies the app and device values from AppConstants when an instance is constructed. Later
 * changes to AppConstants don't reach an existing instance, so build a new Env whenever current
 * values are needed.
 */
package com.dravano.platform.jsondata;

import config.AppConstants;

/**
 * 页面运行环境
 * The app and device values a page reads through nativeEnv.
 */
public class Env {
    public String token = AppConstants.token;
    public String appId = AppConstants.appId;
    public String productId = AppConstants.productId;
    public String versionCode = AppConstants.versionCode;
    public String versionName = AppConstants.versionName;
    public String channelId = AppConstants.channelId;
    public String deviceId = AppConstants.deviceId;
    public String osVersion = AppConstants.osVersion;
    public String brand = AppConstants.brand;
    public String model = AppConstants.model;
    public String country = AppConstants.country;
    /**
     * The field is named language, but its value comes from AppConstants.appLanguage.
     */
    public String language = AppConstants.appLanguage;
    public String h5Version = AppConstants.h5Version;
}
