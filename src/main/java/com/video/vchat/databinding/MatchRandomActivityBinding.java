/*
 * Holds the random match screen's twenty-one views as final, non-null fields plus a view model
 * slot, stored once by the constructor from what a subclass passes in. Provider and user each have
 * a flag, a face, a region and a name view, beside info labels, two cards, queue and status texts
 * and two SVGA players.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.kit.match.MatchRandomViewModel;

/**
 * Base binding for the random match screen: twenty-one views plus the view model.
 */
public abstract class MatchRandomActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout matchingLayout;

  /**
   * One of two SVGAImageView fields; svgaView is the other, so code that plays an animation must
   * pick the field it means.
   */
  @NonNull
  public final SVGAImageView animView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Provider and user each get a flag view and a face view, in the same order.
   */
  @NonNull
  public final ImageView providerFlagView;

  @NonNull
  public final ImageView providerFaceView;

  @NonNull
  public final ImageView userFlagView;

  @NonNull
  public final ImageView userFaceView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final LinearLayout providerInfoLabel;

  @NonNull
  public final LinearLayout rightCard;

  @NonNull
  public final LinearLayout userInfoLabel;

  @NonNull
  public final LinearLayout leftCard;

  @NonNull
  public final Button cancelButton;

  /**
   * A TextView; a queue position held as an int must be turned into a string first, since setText
   * with an int is read as a string resource id.
   */
  @NonNull
  public final TextView queueIndexText;

  @NonNull
  public final RelativeLayout bubbleContainer;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView providerRegionText;

  @NonNull
  public final TextView providerNameText;

  @NonNull
  public final TextView userRegionText;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public MatchRandomViewModel viewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public MatchRandomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingView, FrameLayout matchingLayout, SVGAImageView animView,
      ImageView closeButton, ImageView providerFlagView, ImageView providerFaceView,
      ImageView userFlagView, ImageView userFaceView, TextView userNameText,
      LinearLayout providerInfoLabel, LinearLayout rightCard, LinearLayout userInfoLabel,
      LinearLayout leftCard, Button cancelButton, TextView queueIndexText,
      RelativeLayout bubbleContainer, SVGAImageView svgaView, TextView statusText,
      TextView providerRegionText, TextView providerNameText, TextView userRegionText) {
    // Called before any assignment, so the superclass never sees the fields set.
    super(_bindingComponent, _root, _localFieldCount);
    // Twenty-one assignments in parameter order; parameters of the same type, such as the two
    // SVGAImageViews, can be swapped by a caller without a compile error.
    this.loadingView = loadingView;
    this.matchingLayout = matchingLayout;
    this.animView = animView;
    this.closeButton = closeButton;
    this.providerFlagView = providerFlagView;
    this.providerFaceView = providerFaceView;
    this.userFlagView = userFlagView;
    this.userFaceView = userFaceView;
    this.userNameText = userNameText;
    this.providerInfoLabel = providerInfoLabel;
    this.rightCard = rightCard;
    this.userInfoLabel = userInfoLabel;
    this.leftCard = leftCard;
    this.cancelButton = cancelButton;
    this.queueIndexText = queueIndexText;
    this.bubbleContainer = bubbleContainer;
    this.svgaView = svgaView;
    this.statusText = statusText;
    this.providerRegionText = providerRegionText;
    this.providerNameText = providerNameText;
    // Last of the twenty-one fields; all are final, so this is their one assignment.
    this.userRegionText = userRegionText;
  }
}
