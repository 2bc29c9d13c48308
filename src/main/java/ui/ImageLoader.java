package ui;

import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载，基于Glide
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, new RequestOptions());
    }

    /**
     * Glide shows the placeholder on failure too when no error image is set.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, new RequestOptions().placeholder(placeholderRes));
    }

    public static void loadImage(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Returns null when the file name has no extension or the extension is unknown.
     */
    public static String getMimeType(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
