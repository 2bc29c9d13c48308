/*
 * Exposes a dialog's root LinearLayout through the ViewBinding contract. getRoot returns the
 * current rootView.
 */
package com.video.vchat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageDialogMarketBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
