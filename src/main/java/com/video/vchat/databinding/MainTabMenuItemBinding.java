/*
 * Exposes a layout's root FrameLayout through the ViewBinding contract. getRoot returns whatever
 * rootView currently holds.
 */
package com.video.vchat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainTabMenuItemBinding implements ViewBinding {

  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
