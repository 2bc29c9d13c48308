/*
 * Exposes a dialog layout's root FrameLayout through the ViewBinding contract. getRoot returns the
 * current rootView.
 */
package com.video.vchat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MatchDialogHostsBinding implements ViewBinding {

  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
