package com.dravano.nim.entity;

/**
 * The gift a GiftAttachment carries: its animation and its one-line description.
 */
public class GiftModel {
    public String svgaUrl;
    public String desc;

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getDesc() {
        return desc;
    }
}
