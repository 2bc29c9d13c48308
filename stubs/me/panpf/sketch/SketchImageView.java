// Stand-in for Sketch 2.7.1 (not served): an ImageView that displays an image from a URI; the loading
// is done by Glide.
package me.panpf.sketch;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SketchImageView extends ImageView {

    public SketchImageView(Context context) {
        super(context);
    }

    public void displayImage(String uri) {
        Glide.with(this).load(uri).into(this);
    }
}
