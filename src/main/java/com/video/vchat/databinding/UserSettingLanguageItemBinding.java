package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a language row. It binds no view and declares no variable.
 */
public abstract class UserSettingLanguageItemBinding extends ViewDataBinding {
  public UserSettingLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
