package com.dravano.nim.entity;

/**
 * A message's remote extension as the server writes it: the translation and, for each side,
 * whether it is shown ("1").
 */
public class MsgExpInfo {
    public String translationMsg;
    public String fromTranslationStatus;
    public String toTranslationStatus;

    public String getTranslationMsg() {
        return translationMsg;
    }

    public String getFromTranslationStatus() {
        return fromTranslationStatus;
    }

    public String getToTranslationStatus() {
        return toTranslationStatus;
    }
}
