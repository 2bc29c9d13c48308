/*
 * Gives the video-record list screen typed access to a SmartRefreshLayout, an included toolbar
 * binding and a RecyclerView, plus a bindable MsgVideoRecordViewModel.
 * MessageVideoFragmentBindingImpl fills these through the constructor.
 */
package com.video.vchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.vchat.kit.message.MsgVideoRecordViewModel;

public abstract class MessageVideoFragmentBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding for an included layout rather than a view. The Impl forwards invalidation,
   * pending checks, execution and lifecycle owner to it.
   */
  @NonNull
  public final CommonToolbarBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until the Impl's setViewModel or setVariable with id 26 assigns it.
   */
  @Bindable
  public MsgVideoRecordViewModel viewModel;

  public MessageVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, CommonToolbarBinding toolbarBinding,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
  }
}
