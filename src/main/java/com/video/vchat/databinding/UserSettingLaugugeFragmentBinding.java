/*
 * Holds the language page's toolbar binding and list as final fields that the constructor sets
 * once. The view model field is left null until code assigns it.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.kit.user.SettingLanguageViewModel;

/**
 * Base binding for the language page: the included toolbar and the list, plus the view model.
 */
public abstract class UserSettingLaugugeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbarBinding commonToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public SettingLanguageViewModel viewModel;

  /**
   * The three leading arguments go unchanged to ViewDataBinding; the toolbar binding comes before
   * the list, matching field order.
   */
  public UserSettingLaugugeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbarBinding commonToolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.recyclerView = recyclerView;
  }
}
