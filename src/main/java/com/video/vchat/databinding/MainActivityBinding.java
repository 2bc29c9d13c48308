/*
 * Gives the main screen typed access to nine views and a bindable MainViewModel slot, so callers
 * reach each view without looking it up by id. MainActivityBindingImpl maps the inflated layout
 * into an array and passes each view to this constructor, which stores them in final fields. The
 * view model field starts null and is filled later through setVariable or setViewModel.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.kit.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Neither final nor set by the constructor, so it stays null until setViewModel or setVariable
   * with the matching id stores a value.
   */
  @Bindable
  public MainViewModel viewModel;

  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutTop, ViewPager2 pager, ImageView imageLeft, ImageView imageRight,
      LottieAnimationView lottieView, RelativeLayout layoutBottom, SVGAImageView svgaView,
      RecyclerView recycler, TextView titleText) {
    // Java requires the base class to take the root view and local field count before any view
    // field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.pager = pager;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.lottieView = lottieView;
    this.layoutBottom = layoutBottom;
    this.svgaView = svgaView;
    this.recycler = recycler;
    this.titleText = titleText;
  }
}
