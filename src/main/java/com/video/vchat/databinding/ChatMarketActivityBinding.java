/*
 * Holds typed references to a market screen's eleven views and a bindable ChatMarketViewModel. The
 * constructor only stores, by position, what a subclass passes in.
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

import com.video.vchat.kit.chat.ChatMarketViewModel;

public abstract class ChatMarketActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView natrualImage;

  @NonNull
  public final TextView natrualName;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView priceUnit;

  @NonNull
  public final ImageView shutdownImage;

  @NonNull
  public final TextView shutdownName;

  /**
   * Stays null until a subclass setter assigns it; nothing in this class reads it.
   */
  @Bindable
  public ChatMarketViewModel mViewModel;

  /**
   * The subclass fills these from the caller_* layout ids, e.g. caller_cover_image goes to
   * backImage and caller_avatar_image to preImage, so the field names do not match the ids. The
   * argument order must stay as declared.
   */
  public ChatMarketActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, VideoView videoView, LinearLayout infoLayout, ImageView natrualImage,
      TextView natrualName, ImageView openImage, ImageView preImage, TextView priceText,
      ImageView priceUnit, ImageView shutdownImage, TextView shutdownName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.videoView = videoView;
    this.infoLayout = infoLayout;
    this.natrualImage = natrualImage;
    this.natrualName = natrualName;
    this.openImage = openImage;
    this.preImage = preImage;
    this.priceText = priceText;
    this.priceUnit = priceUnit;
    this.shutdownImage = shutdownImage;
    this.shutdownName = shutdownName;
  }
}
