/*
 * Holds startup configuration as string values, one private field per setting, each with a plain
 * getter and setter. Most getters return the stored value as is, but two substitute a default on
 * read: getH5Version returns "" when StringUtils reports the stored value empty, and
 * getImEnableNotice returns "0" in place of null. Setters never normalize, so the stored field and
 * the getter's result can differ. Every setting, including the timeouts and intervals, is kept as
 * text, leaving any parsing to callers.
 */
package com.video.vchat.entity.init;

import util.StringUtils;

public class InitConfig {

    private String appUmsProtocol;

    private String appUmsPrivateProtocol;

    private String appProductLogo;

    private String appProductLogoFont;

    private String appProductImage;

    private String phoneLoginPageFontImage;

    private String phoneLoginPageFont;

    /**
     * These plain string settings pass through their getters unchanged, so an unset one reads as
     * null rather than an empty string; only h5Version and imEnableNotice get a read-time default.
     */
    private String agoraAppId;
    private String customer;
    private String fbAppIdForAnd;
    private String fbLoginProtocolSchemeForAnd;

    private String googleServerClientIdForAnd;
    private String report;

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public String getAppProductImage() {
        return appProductImage;
    }

    public String getAppProductLoginBackgroundImage() {
        return appProductLoginBackgroundImage;
    }

    public String getAppProductLogo() {
        return appProductLogo;
    }

    public String getAppProductLogoFont() {
        return appProductLogoFont;
    }

    public String getAppProductName() {
        return appProductName;
    }

    public String getAppUmsPrivateProtocol() {
        return appUmsPrivateProtocol;
    }

    public String getAppUmsProtocol() {
        return appUmsProtocol;
    }

    public String getBuyMatchCard() {
        return buyMatchCard;
    }

    public String getCallPage() {
        return callPage;
    }

    public String getCustomer() {
        return customer;
    }

    public String getDefaultRingtone() {
        return defaultRingtone;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getFbAppIdForAnd() {
        return fbAppIdForAnd;
    }

    public String getFbLoginProtocolSchemeForAnd() {
        return fbLoginProtocolSchemeForAnd;
    }

    public String getFemaleProfile() {
        return femaleProfile;
    }

    public String getGoogleServerClientIdForAnd() {
        return googleServerClientIdForAnd;
    }

    public String getGuideLink() {
        return guideLink;
    }

    /**
     * Returns "" whenever util.StringUtils.isEmpty reports the stored value empty, and the stored
     * value otherwise; the check runs on each read, so the field itself keeps exactly what
     * setH5Version stored.
     */
    public String getH5Version() {
        return StringUtils.isEmpty(h5Version) ? "" : h5Version;
    }

    /**
     * Returns the raw text with no default, so an unset value comes back as null, unlike
     * imEnableNotice; a caller treating it as a switch must compare or parse it itself.
     */
    public String getIMEnvDev() {
        return IMEnvDev;
    }

    /**
     * Only null is replaced: an unset or null-set field reads as "0", but an explicitly stored ""
     * comes back as "", unlike getH5Version, which decides emptiness through StringUtils. A caller
     * comparing against "0" therefore sees "" as a distinct value.
     */
    public String getImEnableNotice() {
        return imEnableNotice == null ? "0" : imEnableNotice;
    }

    public String getImRechargeGuide() {
        return imRechargeGuide;
    }

    public String getImRiskWarning() {
        return imRiskWarning;
    }

    public String getInsufficientBalance() {
        return insufficientBalance;
    }

    public String getInsufficientMatchingCards() {
        return insufficientMatchingCards;
    }

    public String getPhoneLoginPageFont() {
        return phoneLoginPageFont;
    }

    public String getPhoneLoginPageFontImage() {
        return phoneLoginPageFontImage;
    }

    public String getProviderInfoEdit() {
        return providerInfoEdit;
    }

    public String getProviderRegisterLink() {
        return providerRegisterLink;
    }

    public String getRecordsOfConsumption() {
        return recordsOfConsumption;
    }

    public String getReport() {
        return report;
    }

    /**
     * This getter and the other rtc, target-user and keepalive getters return raw text; a caller
     * needing a number must parse it and handle null or non-numeric values itself, since nothing
     * here checks them.
     */
    public String getRtcAcceptTimeout() {
        return rtcAcceptTimeout;
    }

    public String getRtcForwardAcceptTimeout() {
        return rtcForwardAcceptTimeout;
    }

    public String getRtcForwardInviteTimeout() {
        return rtcForwardInviteTimeout;
    }

    public String getRtcQueueIndexInterval() {
        return rtcQueueIndexInterval;
    }

    public String getRtcQueueInfoInterval() {
        return rtcQueueInfoInterval;
    }

    public String getTargetUserTimeOut() {
        return targetUserTimeOut;
    }

    public String getUmsKeepaliveIntvl() {
        return umsKeepaliveIntvl;
    }

    public String getUserInfoEdit() {
        return userInfoEdit;
    }

    /**
     * As in every setter here, the parameter shadows the field, so the this qualifier is required;
     * dropping it would assign the parameter to itself and leave the field unchanged.
     */
    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public void setAppProductImage(String appProductImage) {
        this.appProductImage = appProductImage;
    }

    public void setAppProductLoginBackgroundImage(String appProductLoginBackgroundImage) {
        this.appProductLoginBackgroundImage = appProductLoginBackgroundImage;
    }

    public void setAppProductLogo(String appProductLogo) {
        this.appProductLogo = appProductLogo;
    }

    public void setAppProductLogoFont(String appProductLogoFont) {
        this.appProductLogoFont = appProductLogoFont;
    }

    public void setAppProductName(String appProductName) {
        this.appProductName = appProductName;
    }

    public void setAppUmsPrivateProtocol(String appUmsPrivateProtocol) {
        this.appUmsPrivateProtocol = appUmsPrivateProtocol;
    }

    public void setAppUmsProtocol(String appUmsProtocol) {
        this.appUmsProtocol = appUmsProtocol;
    }

    public void setBuyMatchCard(String buyMatchCard) {
        this.buyMatchCard = buyMatchCard;
    }

    public void setCallPage(String callPage) {
        this.callPage = callPage;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDefaultRingtone(String defaultRingtone) {
        this.defaultRingtone = defaultRingtone;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setFbAppIdForAnd(String fbAppIdForAnd) {
        this.fbAppIdForAnd = fbAppIdForAnd;
    }

    public void setFbLoginProtocolSchemeForAnd(String fbLoginProtocolSchemeForAnd) {
        this.fbLoginProtocolSchemeForAnd = fbLoginProtocolSchemeForAnd;
    }

    public void setFemaleProfile(String femaleProfile) {
        this.femaleProfile = femaleProfile;
    }

    public void setGoogleServerClientIdForAnd(String googleServerClientIdForAnd) {
        this.googleServerClientIdForAnd = googleServerClientIdForAnd;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    /**
     * Stores the value unchanged, including null or empty; the substitution with "" happens only
     * in getH5Version, so code inside this class reading the field bypasses it.
     */
    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public void setIMEnvDev(String IMEnvDev) {
        this.IMEnvDev = IMEnvDev;
    }

    /**
     * Stores null as given; the "0" default is applied by getImEnableNotice on read, so setting
     * null brings back the default reading.
     */
    public void setImEnableNotice(String imEnableNotice) {
        this.imEnableNotice = imEnableNotice;
    }

    public void setImRechargeGuide(String imRechargeGuide) {
        this.imRechargeGuide = imRechargeGuide;
    }

    public void setImRiskWarning(String imRiskWarning) {
        this.imRiskWarning = imRiskWarning;
    }

    public void setInsufficientBalance(String insufficientBalance) {
        this.insufficientBalance = insufficientBalance;
    }

    public void setInsufficientMatchingCards(String insufficientMatchingCards) {
        this.insufficientMatchingCards = insufficientMatchingCards;
    }

    public void setPhoneLoginPageFont(String phoneLoginPageFont) {
        this.phoneLoginPageFont = phoneLoginPageFont;
    }

    public void setPhoneLoginPageFontImage(String phoneLoginPageFontImage) {
        this.phoneLoginPageFontImage = phoneLoginPageFontImage;
    }

    public void setProviderInfoEdit(String providerInfoEdit) {
        this.providerInfoEdit = providerInfoEdit;
    }

    public void setProviderRegisterLink(String providerRegisterLink) {
        this.providerRegisterLink = providerRegisterLink;
    }

    public void setRecordsOfConsumption(String recordsOfConsumption) {
        this.recordsOfConsumption = recordsOfConsumption;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setRtcAcceptTimeout(String rtcAcceptTimeout) {
        this.rtcAcceptTimeout = rtcAcceptTimeout;
    }

    public void setRtcForwardAcceptTimeout(String rtcForwardAcceptTimeout) {
        this.rtcForwardAcceptTimeout = rtcForwardAcceptTimeout;
    }

    public void setRtcForwardInviteTimeout(String rtcForwardInviteTimeout) {
        this.rtcForwardInviteTimeout = rtcForwardInviteTimeout;
    }

    public void setRtcQueueIndexInterval(String rtcQueueIndexInterval) {
        this.rtcQueueIndexInterval = rtcQueueIndexInterval;
    }

    public void setRtcQueueInfoInterval(String rtcQueueInfoInterval) {
        this.rtcQueueInfoInterval = rtcQueueInfoInterval;
    }

    public void setTargetUserTimeOut(String targetUserTimeOut) {
        this.targetUserTimeOut = targetUserTimeOut;
    }

    public void setUmsKeepaliveIntvl(String umsKeepaliveIntvl) {
        this.umsKeepaliveIntvl = umsKeepaliveIntvl;
    }

    public void setUserInfoEdit(String userInfoEdit) {
        this.userInfoEdit = userInfoEdit;
    }

    /**
     * The fields from here to the end of the class are declared after the accessors that use them;
     * Java resolves field names regardless of declaration order, and like the fields above they
     * start as null.
     */
    private String guideLink;
    private String defaultRingtone;

    private String evaluate;
    private String appProductName;
    private String appProductLoginBackgroundImage;
    private String buyMatchCard;
    /**
     * 账户余额不足弹窗
     */
    private String insufficientBalance;

    /**
     * 用户个人信息编辑页
     */
    private String userInfoEdit;
    /**
     * 主播个人信息编辑页
     */
    private String femaleProfile;
    /**
     * 主播个人信息编辑页
     */
    private String providerInfoEdit;

    private String h5Version;
    private String callPage;

    private String recordsOfConsumption;
    /**
     * 是否用IM开发环境
     */
    private String IMEnvDev;
    /**
     * 是否开启IM通知栏，默认"0"
     */
    private String imEnableNotice;
    private String imRiskWarning;
    private String imRechargeGuide;
    /**
     * The rtc timeout and interval values are held as String like every setting here; no unit or
     * valid range is enforced in this class.
     */
    private String rtcAcceptTimeout;
    private String rtcForwardInviteTimeout;
    private String rtcForwardAcceptTimeout;
    private String rtcQueueInfoInterval;
    /**
     * providerRegisterLink sits among the rtc fields but is read and written like any other
     * string; declaration order here has no effect on behavior.
     */
    private String providerRegisterLink;
    private String rtcQueueIndexInterval;
    private String insufficientMatchingCards;
    private String targetUserTimeOut;
    private String umsKeepaliveIntvl; //ums的保活时间间隔
}
