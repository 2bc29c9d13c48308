/*
 * Declares the typed handle for the discover list fragment layout. Subclasses supply the recycler
 * view and the refresh layout through the constructor and may set the bindable view model field.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.vchat.kit.discover.DiscoverListViewModel;

public abstract class DiscoverListFragmentBinding extends ViewDataBinding {
  @Bindable
  public DiscoverListViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both view references are final, so they are fixed once this constructor assigns them.
   */
  public DiscoverListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
