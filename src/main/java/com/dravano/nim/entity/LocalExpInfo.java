package com.dravano.nim.entity;

/**
 * Kept as JSON under "localExpInfo" in a message's local extension: its translation.
 */
public class LocalExpInfo {
    public String translationMsg;

    public String getTranslationMsg() {
        return translationMsg;
    }

    public void setTranslationMsg(String translationMsg) {
        this.translationMsg = translationMsg;
    }
}
