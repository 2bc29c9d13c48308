/*
 * Exposes a list item's root LinearLayout through the ViewBinding contract. getRoot returns the
 * current rootView.
 */
package com.video.vchat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MineFunctionItemBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
