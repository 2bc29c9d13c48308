/*
 * Holds typed references to the video call screen's views, including a face-effects panel, a
 * timer, a message list and an effect player, plus a bindable ChatVideoViewModel. The constructor
 * only stores each argument in a field by position; a subclass supplies the views and may set the
 * model.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.faceunity.nama.ui.FaceUnityView;
import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.kit.chat.ChatVideoViewModel;
import com.video.vchat.kit.chat.view.RoomMsgRecyclerView;

public abstract class ChatVideoActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout blurLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FaceUnityView faceUnity;

  @NonNull
  public final ImageView feedbackImage;

  @NonNull
  public final ImageView hangupImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final RelativeLayout hostLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RoomMsgRecyclerView msgList;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView switchCameraImage;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final TextView roomName;

  /**
   * Null until assigned; this class never reads it.
   */
  @Bindable
  public ChatVideoViewModel mViewModel;

  /**
   * Many parameter names differ from the fields they fill, so order, not name, decides the
   * mapping: chronometer goes to timer, editText to inputEdit, space to divider, inputLayout to
   * controlLayout, guestLayout to msgLayout, roomMsgList to msgList, reportImage to emojiImage,
   * priceText to coinText, giftImage to muteImage and number to roomName.
   */
  public ChatVideoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout blurLayout, RelativeLayout bottomLayout, Chronometer chronometer,
      TextView durationText, EditText editText, FaceUnityView faceUnity, ImageView feedbackImage,
      ImageView hangupImage, View space, LinearLayout callLayout, ImageView closeImage,
      LinearLayout inputLayout, RelativeLayout guestLayout, RelativeLayout hostLayout,
      RelativeLayout topLayout, RoomMsgRecyclerView roomMsgList, ImageView reportImage,
      CardView infoCard, FrameLayout previewLayout, ImageView switchCameraImage,
      TextView priceText, ImageView giftImage, TextView followText, TextView giftText,
      SVGAImageView effectView, TextView number) {
    // The base class takes the binding component, the root and the observed local field count
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLayout = blurLayout;
    this.bottomLayout = bottomLayout;
    this.timer = chronometer;
    this.durationText = durationText;
    this.inputEdit = editText;
    this.faceUnity = faceUnity;
    this.feedbackImage = feedbackImage;
    this.hangupImage = hangupImage;
    this.divider = space;
    this.callLayout = callLayout;
    this.closeImage = closeImage;
    this.controlLayout = inputLayout;
    this.msgLayout = guestLayout;
    this.hostLayout = hostLayout;
    this.topLayout = topLayout;
    this.msgList = roomMsgList;
    this.emojiImage = reportImage;
    this.infoCard = infoCard;
    this.previewLayout = previewLayout;
    this.switchCameraImage = switchCameraImage;
    this.coinText = priceText;
    this.muteImage = giftImage;
    this.followText = followText;
    this.giftText = giftText;
    this.effectView = effectView;
    this.roomName = number;
  }
}
