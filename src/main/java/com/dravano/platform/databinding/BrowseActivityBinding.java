package com.dravano.platform.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.h5.WebLoadingView;
import com.dravano.platform.jsbridge.VWebView;

/**
 * Base binding for the web page: the included title bar, the content frame with the web view and
 * its loading view, plus the view model.
 */
public abstract class BrowseActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final WebLoadingView loadingView;

  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final VWebView webView;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public H5ViewModel mViewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public BrowseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, WebLoadingView loadingView, ToolbarBinding titleBar,
      VWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.webView = webView;
  }
}
