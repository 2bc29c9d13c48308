/*
 * Holds typed references to the chat screen's views plus a bindable ChatViewModel, so activity
 * code reaches each view through a field instead of a lookup. A subclass resolves the views and
 * passes them to the constructor, which only stores them. The bound model sits in mViewModel until
 * a subclass assigns it.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.kit.chat.ChatViewModel;
import com.video.vchat.view.ListEmptyView;

public abstract class ChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ChatActivityTextLayoutBinding textLayout;

  @NonNull
  public final ChatMessageMarketBinding marketLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout toolLayout;

  @NonNull
  public final SVGAImageView svgaView;

  /**
   * The constructor never sets this, so it stays null until a subclass setter assigns it.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * Views are stored purely by argument position, and several parameter names differ from the
   * field they fill: backName goes to titleView, inputLayout to textLayout, splitView to divider,
   * titleName to inputHint, videoText to sendText, cancelText to nameView and vipView to svgaView.
   * Callers must keep this exact order.
   */
  public ChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backName, ChatActivityTextLayoutBinding inputLayout,
      ChatMessageMarketBinding marketLayout, View splitView, TextView titleName,
      TextView videoText, ListEmptyView emptyView, SVGAImageView effectView,
      LinearLayout bottomLayout, FrameLayout centerLayout, RecyclerView messageList,
      ImageView backImage, TextView cancelText, TextView okText, LinearLayout rootLayout,
      FrameLayout toolLayout, SVGAImageView vipView) {
    // The base class receives the binding component, the root and the count of observed local
    // fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = backName;
    this.textLayout = inputLayout;
    this.marketLayout = marketLayout;
    this.divider = splitView;
    this.inputHint = titleName;
    this.sendText = videoText;
    this.emptyView = emptyView;
    this.effectView = effectView;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.messageList = messageList;
    this.backImage = backImage;
    this.nameView = cancelText;
    this.okText = okText;
    this.rootLayout = rootLayout;
    this.toolLayout = toolLayout;
    this.svgaView = vipView;
  }
}
