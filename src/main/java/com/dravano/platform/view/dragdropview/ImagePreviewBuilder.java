/*
 * Fluent builder in which each setter stores one option and returns this; start() then builds a
 * Dialog that holds a FrameLayout with the ViewPager, an optional indicator and an optional report
 * link. The adapter creates a fresh SketchImageView for each page and removes it when the pager
 * drops that page, so showImageListener runs again whenever a page is rebuilt. After the dialog is
 * shown, zoomFromThumbnail uses position, headerSize, thumbnailParent and thumbnailId to find the
 * source view and animate from it.
 */
package com.dravano.platform.view.dragdropview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravano.platform.R;
import com.dravano.platform.view.dragdropview.config.DiootoConfig;
import com.dravano.platform.view.dragdropview.config.ImageModel;

import java.util.Collections;
import java.util.List;

import app.route2.Router;
import app.ui.CircleIndicatorPanel;
import me.panpf.sketch.SketchImageView;
import util.StringUtils;

/**
 * Full-screen image preview: pages through the images, each shown in a SketchImageView that the
 * beforeShowImage callback fills, with a dot indicator and, when a report URL is set, a report link
 * for the user. It zooms in from the thumbnail found through views(); a tap closes it.
 */
public class ImagePreviewBuilder {

    public final Context context;
    /**
     * Defaults to an empty list, so start() without images shows a pager with zero pages.
     */
    public List<ImageModel> images = Collections.emptyList();
    /**
     * The indicator is added only for VISIBLE; INVISIBLE and GONE both omit it.
     */
    public int indicatorVisibility = View.VISIBLE;
    // Only TYPE_PHOTO previews exist.
    public int type = DiootoConfig.TYPE_PHOTO;
    /**
     * True picks the fullscreen theme, which also hides the status bar.
     */
    public boolean immersive;
    /**
     * This is the first page shown, and also, with headerSize, the adapter position of the
     * thumbnail.
     */
    public int position;
    public int headerSize;
    /**
     * A null or empty value means no report link is added.
     */
    public String reportUrl;
    public String userId;
    public View thumbnailParent;
    public int thumbnailId;
    public OnShowImageListener showImageListener;

    public ImagePreviewBuilder(Context context) {
        this.context = context;
    }

    public ImagePreviewBuilder indicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    public ImagePreviewBuilder images(List<ImageModel> images) {
        this.images = images;
        return this;
    }

    public ImagePreviewBuilder type(int type) {
        this.type = type;
        return this;
    }

    public ImagePreviewBuilder immersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    /**
     * headerSize counts the items in front of the images in the thumbnail list.
     */
    public ImagePreviewBuilder position(int position, int headerSize) {
        this.position = position;
        this.headerSize = headerSize;
        return this;
    }

    public ImagePreviewBuilder reportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public ImagePreviewBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * parent is the thumbnail list (or the thumbnail itself), id the image view inside each item.
     */
    public ImagePreviewBuilder views(View parent, int id) {
        thumbnailParent = parent;
        thumbnailId = id;
        return this;
    }

    public ImagePreviewBuilder beforeShowImage(OnShowImageListener listener) {
        showImageListener = listener;
        return this;
    }

    public void start() {
        // Both themes have a black background and no title bar; they differ only in whether the
        // status bar stays visible.
        Dialog dialog = new Dialog(context, immersive ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read from the images field when the pager asks for it.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                SketchImageView imageView = new SketchImageView(context);
                // Tapping any image closes the whole preview.
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView);
                // The listener runs after the view is attached, so it can load into a view that is
                // already in the pager.
                if (showImageListener != null) showImageListener.onShowImage(imageView, index);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Removing the view pairs with addView in instantiateItem and keeps only the
                // pager's cached pages alive.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the adapter's range, so an out-of-range position opens the
        // nearest valid page.
        viewPager.setCurrentItem(position);
        root.addView(viewPager);
        if (indicatorVisibility == View.VISIBLE) {
            CircleIndicatorPanel indicatorPanel = new CircleIndicatorPanel();
            indicatorPanel.addToLayout(root);
            // The indicator reads the page count here, after the adapter is set.
            indicatorPanel.attachViewPager(viewPager);
        }
        if (StringUtils.isNotEmpty(reportUrl)) {
            TextView reportView = new TextView(context);
            reportView.setText(R.string.preview_report);
            reportView.setTextColor(Color.WHITE);
            // The padding is in raw pixels and enlarges the tap area around the text.
            reportView.setPadding(40, 40, 40, 40);
            reportView.setOnClickListener(v -> Router.openWithParams(context, reportUrl,
                    Collections.singletonMap("userId", userId), null));
            // -2 is WRAP_CONTENT, and the gravity pins the link to the top-end corner above the
            // pager.
            root.addView(reportView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
        // This runs after show() so the thumbnail's screen location and the pager are both in
        // place.
        zoomFromThumbnail(viewPager);
    }

    /**
     * Starts the pager at the thumbnail's size and place and grows it to full screen.
     */
    public void zoomFromThumbnail(View pager) {
        // With a RecyclerView, the item is looked up at position + headerSize; for example,
        // position 2 with 1 header looks up item 3. The lookup returns null when that item is off
        // screen.
        View thumbnail = thumbnailParent instanceof RecyclerView
                ? ((RecyclerView) thumbnailParent).getLayoutManager().findViewByPosition(position + headerSize)
                : thumbnailParent;
        // With no thumbnail on screen, the pager simply appears at full size.
        if (thumbnail == null) return;
        // If the item has no view with thumbnailId, the item itself is used.
        if (thumbnail.findViewById(thumbnailId) != null) thumbnail = thumbnail.findViewById(thumbnailId);
        int[] location = new int[2];
        thumbnail.getLocationOnScreen(location);
        // Scale is the thumbnail width over the screen width; for example, 270px on a 1080px
        // screen starts the pager at 0.25.
        float scale = thumbnail.getWidth() / (float) context.getResources().getDisplayMetrics().widthPixels;
        // The pivot is the thumbnail's centre in screen coordinates, so the pager grows outward
        // from that point.
        pager.setPivotX(location[0] + thumbnail.getWidth() / 2f);
        pager.setPivotY(location[1] + thumbnail.getHeight() / 2f);
        pager.setScaleX(scale);
        pager.setScaleY(scale);
        // The pager grows to full size over 300 ms.
        pager.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    public interface OnShowImageListener {
        /**
         * Called once for each page view created, with that page's index into images.
         */
        void onShowImage(SketchImageView imageView, int position);
    }
}
