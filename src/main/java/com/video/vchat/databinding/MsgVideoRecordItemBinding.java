/*
 * Exposes a list item's root ConstraintLayout through the ViewBinding contract. getRoot returns
 * the current rootView field.
 */
package com.video.vchat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgVideoRecordItemBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
