/*
 * Declares final, non-null fields for the other-user profile page's views and a bindable view
 * model slot. The constructor fills every view field once from values the subclass casts out of
 * its slot array. The class holds no behaviour: parameter position alone decides which view ends
 * up in which field, so the views stay fixed for the binding's life.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.kit.user.PersonViewModel;
import com.youth.banner.Banner;

/**
 * Base binding for the profile page of another user: sixteen views plus the view model.
 */
public abstract class UserPersonActivityBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivCall, ivChat, ivMenu, ivBack and ivOnlineStatus share one type, so only parameter position
   * keeps them apart.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivOnlineStatus;

  /**
   * The three lists are likewise told apart only by parameter position.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvPersonalTag;

  /**
   * The seven TextViews share a type too; swapping two of their parameters would compile but show
   * text in the wrong view.
   */
  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPersonalTagTitle;

  @NonNull
  public final TextView tvTalkPrice;

  @NonNull
  public final TextView tvUserCode;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public PersonViewModel viewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public UserPersonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivBack, ImageView ivCall, ImageView ivChat, ImageView ivMenu,
      ImageView ivOnlineStatus, RecyclerView rvAlbum, RecyclerView rvLabel,
      RecyclerView rvPersonalTag, TextView tvFollow, TextView tvIntroduction,
      TextView tvIntroductionTitle, TextView tvNickName, TextView tvPersonalTagTitle,
      TextView tvTalkPrice, TextView tvUserCode) {
    // Passes the local field count straight to the superclass; the subclass supplies 0, so nothing
    // on this page is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned in parameter order, which is alphabetical by field name rather than by position in
    // the layout.
    this.banner = banner;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivMenu = ivMenu;
    this.ivOnlineStatus = ivOnlineStatus;
    this.rvAlbum = rvAlbum;
    this.rvLabel = rvLabel;
    this.rvPersonalTag = rvPersonalTag;
    this.tvFollow = tvFollow;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvNickName = tvNickName;
    this.tvPersonalTagTitle = tvPersonalTagTitle;
    this.tvTalkPrice = tvTalkPrice;
    this.tvUserCode = tvUserCode;
  }
}
