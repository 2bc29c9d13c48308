package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Wraps a single view with no children looked up, so any view can serve as root.
 */
public final class CommonRefreshFooterBinding implements ViewBinding {

    @NonNull
        public final View root;

    public CommonRefreshFooterBinding(@NonNull View root) {
            this.root = root;
    }

    /**
     * @return The root view of this instance.
     */
    @Override
    @NonNull
    public View getRoot() {
            return root;
    }
    /**
     * Create a new instance of this class from a layout's view.
     * @param view the root view of the layout's file
     * @return the new {@link CommonRefreshFooterBinding} instance
     */
    @NonNull
    public static CommonRefreshFooterBinding bind(@NonNull View view) {
        // Null throws NullPointerException with the message rootView. Any non-null view is
        // accepted without a type check.
        Objects.requireNonNull(view, "rootView");
        return new CommonRefreshFooterBinding(view);
    }
}
