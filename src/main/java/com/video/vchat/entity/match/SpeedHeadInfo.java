/*
 * Exposes only dictValue, through a read-only getter.
 */
package com.video.vchat.entity.match;

/**
 * 速配头像，dictValue为图片地址
 */
public class SpeedHeadInfo {

    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
