/*
 * Holds the login screen's twenty views as final, non-null fields plus a view model slot; a
 * subclass passes every view to the constructor, which stores each one without further work.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.kit.login.LoginViewModel;

/**
 * Base binding for the login screen: twenty views, named by letter in id order, plus the view
 * model.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeText;

  @NonNull
  public final FrameLayout agreeCheck;

  @NonNull
  public final FrameLayout agreeLayout;

  /**
   * Icons are kept for the Facebook, Google and visitor buttons; the account button has no icon
   * field.
   */
  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final ImageView visitorIcon;

  @NonNull
  public final ImageView loginBackgroundImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Four login buttons, account, Facebook, Google and visitor, each matched further down by a tag
   * text field.
   */
  @NonNull
  public final LinearLayout accountLoginButton;

  @NonNull
  public final LinearLayout facebookLoginButton;

  @NonNull
  public final LinearLayout googleLoginButton;

  @NonNull
  public final LinearLayout visitorLoginButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView productNameText;

  /**
   * Label texts exist only for the Facebook and Google buttons.
   */
  @NonNull
  public final TextView facebookLoginText;

  @NonNull
  public final TextView googleLoginText;

  /**
   * accountLoginTag through visitorLoginTag follow the same account, Facebook, Google, visitor
   * order as the four buttons.
   */
  @NonNull
  public final TextView accountLoginTag;

  @NonNull
  public final TextView facebookLoginTag;

  @NonNull
  public final TextView googleLoginTag;

  @NonNull
  public final TextView visitorLoginTag;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeText, FrameLayout agreeCheck, FrameLayout agreeLayout, ImageView facebookIcon,
      ImageView googleIcon, ImageView visitorIcon, ImageView loginBackgroundImage,
      ImageView logoImage, LinearLayout accountLoginButton, LinearLayout facebookLoginButton,
      LinearLayout googleLoginButton, LinearLayout visitorLoginButton, TextView agreementText,
      TextView productNameText, TextView facebookLoginText, TextView googleLoginText,
      TextView accountLoginTag, TextView facebookLoginTag, TextView googleLoginTag,
      TextView visitorLoginTag) {
    // Runs before any field is set, so the superclass constructor cannot see these views through
    // the fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Twenty assignments follow, one per parameter; many parameters share a type, so a swapped
    // pair in the caller still compiles and lands in the wrong field.
    this.agreeText = agreeText;
    this.agreeCheck = agreeCheck;
    this.agreeLayout = agreeLayout;
    this.facebookIcon = facebookIcon;
    this.googleIcon = googleIcon;
    this.visitorIcon = visitorIcon;
    this.loginBackgroundImage = loginBackgroundImage;
    this.logoImage = logoImage;
    this.accountLoginButton = accountLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.visitorLoginButton = visitorLoginButton;
    this.agreementText = agreementText;
    this.productNameText = productNameText;
    this.facebookLoginText = facebookLoginText;
    this.googleLoginText = googleLoginText;
    this.accountLoginTag = accountLoginTag;
    this.facebookLoginTag = facebookLoginTag;
    this.googleLoginTag = googleLoginTag;
    // Last assignment; after it every view field is fixed, since all are final.
    this.visitorLoginTag = visitorLoginTag;
  }
}
