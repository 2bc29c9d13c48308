/*
 * Holds the following list's views in the same shape as the followers binding, differing only in
 * its view model type. The constructor sets the toolbar binding, list and refresh layout once, and
 * leaves the view model null.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.vchat.kit.user.FollowViewModel;

/**
 * Base binding for the following list: the included toolbar, the refresh layout and its list, plus
 * the view model.
 */
public abstract class UserFollowFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbarBinding commonToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Public and not final, so any code may assign or replace it after construction.
   */
  @Bindable
  public FollowViewModel viewModel;

  public UserFollowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbarBinding commonToolbar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
