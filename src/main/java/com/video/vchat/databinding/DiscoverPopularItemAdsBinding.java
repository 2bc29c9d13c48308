/*
 * Wraps a CardView in a public, non-final rootView field that getRoot returns unchanged, with no
 * null check.
 */
package com.video.vchat.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DiscoverPopularItemAdsBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
