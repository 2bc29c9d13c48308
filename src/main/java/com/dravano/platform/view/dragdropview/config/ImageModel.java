package com.dravano.platform.view.dragdropview.config;

/**
 * One image of a preview: its media type and URL.
 */
public class ImageModel {
    private final int type;
    private final String url;

    public ImageModel(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
