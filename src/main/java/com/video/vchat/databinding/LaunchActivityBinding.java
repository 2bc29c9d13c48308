/*
 * Declares the typed handle for the launch screen layout. It holds the splash image, the logo
 * image, the title text view and a bindable view model field that subclasses fill.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.kit.start.LaunchViewModel;

public abstract class LaunchActivityBinding extends ViewDataBinding {
  @Bindable
  public LaunchViewModel mViewModel;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in the order splash, logo, title, and each is fixed once assigned.
   */
  public LaunchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashImage, ImageView logoImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImage = splashImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }
}
