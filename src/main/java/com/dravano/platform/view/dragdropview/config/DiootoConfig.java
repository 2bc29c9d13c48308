package com.dravano.platform.view.dragdropview.config;

/**
 * Preview types passed to ImagePreviewBuilder.type.
 */
public class DiootoConfig {
    public static final int TYPE_PHOTO = 1;
}
