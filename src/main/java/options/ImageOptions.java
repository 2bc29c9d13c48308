/*
 * Narrows Glide's RequestOptions so chained calls return ImageOptions. Each override calls the
 * superclass method and casts its result, so options started from defaultOptions or avatarOptions
 * keep their type through a chain.
 */
package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide的RequestOptions，链式调用返回ImageOptions本身
 */
public class ImageOptions extends RequestOptions {

    public static ImageOptions defaultOptions() {
        return new ImageOptions();
    }

    public static ImageOptions avatarOptions() {
        // circleCrop here is the override below, so the avatar options come back typed as
        // ImageOptions without a cast at this call.
        return defaultOptions().circleCrop();
    }

    @Override
    public ImageOptions placeholder(int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    public ImageOptions error(int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    public ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @SafeVarargs
    @Override
    public final ImageOptions transform(Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.transform(transformations);
    }
}
