/*
 * Exposes an assignable FrameLayout as this view binding's root.
 */
package com.video.vchat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiscoverDialogFilterBinding implements ViewBinding {

    /**
     * Nothing here sets it, so getRoot returns null until a caller assigns it.
     */
    @NonNull
        public FrameLayout root;

    /**
     * @return The root view of this instance.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
            return root;
    }
}
