/*
 * Gives the message screen typed access to an empty-state view, a Banner, a RecyclerView, a
 * container, a divider and a title, plus a bindable MessageViewModel. MessageFragmentBindingImpl
 * passes the views to this constructor, which stores each in a final field.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.kit.message.MessageViewModel;
import com.video.vchat.view.ListEmptyView;
import com.youth.banner.Banner;

public abstract class MessageFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed only as View, so nothing beyond the View API is reachable through it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  /**
   * Null after construction. It is filled only by the Impl's setViewModel or setVariable with id
   * 19.
   */
  @Bindable
  public MessageViewModel viewModel;

  public MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListEmptyView emptyView, Banner bannerView, RecyclerView recyclerView,
      FrameLayout frameContainer, View dividerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }
}
