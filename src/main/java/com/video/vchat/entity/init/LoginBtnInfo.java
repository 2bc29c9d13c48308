/*
 * Describes one login button as a mutable bean of text, icon, code, a start and end color pair and
 * a hide flag, each with a plain getter and setter and no checks.
 */
package com.video.vchat.entity.init;

public class LoginBtnInfo {

    private String code;
    private String endColor;
    /**
     * hideStatus is an int with no range check; an unset value reads as 0, the same as an explicit
     * 0.
     */
    private int hideStatus;
    private String icon;
    private String startColor;
    private String text;

    public String getCode() {
        return code;
    }

    public String getEndColor() {
        return endColor;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getText() {
        return text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setText(String text) {
        this.text = text;
    }
}
