/*
 * Exposes an assignable ConstraintLayout as the root of this view binding.
 */
package com.video.vchat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DiscoverItemAlbumBinding implements ViewBinding {

    /**
     * No constructor or bind method fills it, so getRoot returns null until a caller assigns it.
     */
    @NonNull
        public ConstraintLayout root;

    /**
     * @return The root view of this instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
            return root;
    }
}
