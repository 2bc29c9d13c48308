/*
 * Holds a translated text; nothing in this class assigns it.
 */
package com.video.vchat.entity.chat;

/**
 * 翻译结果
 */
public class TranslationInfo {

    private String text;

    public String getText() {
        return text;
    }
}
