/*
 * Keeps the bind-login page's views in public final fields that the constructor sets once, and a
 * bindable view model field that the constructor leaves null. Being abstract, it is built only
 * through a subclass that passes in the views.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.kit.user.BindLoginViewModel;

/**
 * Base binding for the bind-login page: six views plus the view model.
 */
public abstract class UserBindLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final LinearLayout googleButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView skipButton;

  /**
   * Public and not final, so it stays null until code assigns it.
   */
  @Bindable
  public BindLoginViewModel viewModel;

  /**
   * The two ImageViews and the two LinearLayouts share types, so passing a pair in swapped places
   * compiles yet wires the wrong views.
   */
  public UserBindLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, LinearLayout facebookButton, LinearLayout googleButton,
      ImageView logoImage, TextView productNameText, TextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.logoImage = logoImage;
    this.productNameText = productNameText;
    this.skipButton = skipButton;
  }
}
