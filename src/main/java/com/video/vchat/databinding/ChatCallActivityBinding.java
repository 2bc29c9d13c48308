/*
 * Holds the thirteen views of the incoming call screen as final, non-null fields, plus a view
 * model slot; a subclass hands the views to the constructor, which stores each one and does
 * nothing else.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.kit.chat.ChatCallViewModel;

/**
 * Base binding for the incoming call screen: thirteen views plus the view model.
 */
public abstract class ChatCallActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView priceUnitImage;

  @NonNull
  public final ImageView hangUpButton;

  @NonNull
  public final TextView hangUpText;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public ChatCallViewModel mViewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public ChatCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, VideoView videoView, LinearLayout infoLayout, LinearLayout tipsLayout,
      TextView tipsText, ImageView tagImage, TextView tagText, ImageView acceptButton,
      ImageView avatarImage, TextView nickNameText, ImageView priceUnitImage,
      ImageView hangUpButton, TextView hangUpText) {
    // The superclass is built first with the binding component, root view and count of observed
    // local fields; every field below is assigned after it returns, so none is readable during
    // that call.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name and, being final, keeps it for the binding's
    // life; a swap between two parameters of the same type, such as two ImageViews, still compiles
    // and puts a view in the wrong field.
    this.coverImage = coverImage;
    this.videoView = videoView;
    this.infoLayout = infoLayout;
    this.tipsLayout = tipsLayout;
    this.tipsText = tipsText;
    this.tagImage = tagImage;
    this.tagText = tagText;
    this.acceptButton = acceptButton;
    this.avatarImage = avatarImage;
    this.nickNameText = nickNameText;
    this.priceUnitImage = priceUnitImage;
    this.hangUpButton = hangUpButton;
    this.hangUpText = hangUpText;
  }
}
