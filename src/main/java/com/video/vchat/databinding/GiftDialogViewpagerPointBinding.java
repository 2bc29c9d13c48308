/*
 * Wraps a single ImageView as the root, stored in a public field that getRoot returns directly.
 */
package com.video.vchat.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GiftDialogViewpagerPointBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
