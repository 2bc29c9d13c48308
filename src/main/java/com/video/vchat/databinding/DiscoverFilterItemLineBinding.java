/*
 * Exposes an assignable plain View as this view binding's root.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DiscoverFilterItemLineBinding implements ViewBinding {

    /**
     * Nothing here sets it, so getRoot returns null until it is assigned.
     */
    @NonNull
        public View root;

    /**
     * @return The root view of this instance.
     */
    @Override
    @NonNull
    public View getRoot() {
            return root;
    }
}
