/*
 * Exposes an assignable LinearLayout as this view binding's root.
 */
package com.video.vchat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiscoverItemTagBinding implements ViewBinding {

    /**
     * Nothing in the class sets it, so getRoot returns null until it is assigned.
     */
    @NonNull
        public LinearLayout root;

    /**
     * @return The root view of this instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
            return root;
    }
}
