/*
 * Declares the typed handle for the login language layout. It keeps the title text, the language
 * list, the subtitle text and a bindable view model field for subclasses.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.kit.login.LanguageViewModel;

public abstract class LoginLanguageActivityBinding extends ViewDataBinding {
  @Bindable
  public LanguageViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final TextView subtitleText;

  /**
   * Views arrive as title, list, subtitle and cannot be reassigned afterwards.
   */
  public LoginLanguageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView languageList, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.languageList = languageList;
    this.subtitleText = subtitleText;
  }
}
