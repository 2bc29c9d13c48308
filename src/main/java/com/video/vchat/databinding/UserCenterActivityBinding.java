/*
 * Keeps the own profile page's views in public final fields, each set once by the constructor,
 * plus a bindable view model field that starts null. A subclass hands the views to the
 * constructor, and code then reads them through these fields, among them the three lists for
 * album, labels and videos.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.kit.user.UserCenterViewModel;

/**
 * Base binding for the own profile page: eleven views plus the view model.
 */
public abstract class UserCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumEmptyView;

  @NonNull
  public final RecyclerView albumRecycler;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final RecyclerView labelRecycler;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final TextView videoTitle;

  /**
   * Left null by the constructor; it holds a value only once code assigns it.
   */
  @Bindable
  public UserCenterViewModel viewModel;

  /**
   * Parameters follow field order, which is alphabetical. Four ImageViews, three RecyclerViews and
   * four TextViews are spread among them, so two same-typed views passed in swapped places compile
   * yet bind the wrong views.
   */
  public UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumEmptyView, RecyclerView albumRecycler, ImageView avatarImage,
      ImageView backButton, ImageView editButton, TextView introductionText,
      RecyclerView labelRecycler, TextView nicknameText, ImageView posterImage,
      RecyclerView videoRecycler, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumEmptyView = albumEmptyView;
    this.albumRecycler = albumRecycler;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.editButton = editButton;
    this.introductionText = introductionText;
    this.labelRecycler = labelRecycler;
    this.nicknameText = nicknameText;
    this.posterImage = posterImage;
    this.videoRecycler = videoRecycler;
    this.videoTitle = videoTitle;
  }
}
