/*
 * Gives the match screen typed access to a root LinearLayout, two text views and an SVGAImageView,
 * plus a bindable MatchViewModel. MatchFragmentBindingImpl supplies the views to the constructor,
 * which stores them in final fields.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.kit.match.MatchViewModel;

public abstract class MatchFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SVGAImageView svgaView;

  /**
   * Left null by the constructor. It is assigned only through the Impl's setViewModel or
   * setVariable with id 18.
   */
  @Bindable
  public MatchViewModel viewModel;

  public MatchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView titleText, TextView subtitleText, SVGAImageView svgaView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.svgaView = svgaView;
  }
}
