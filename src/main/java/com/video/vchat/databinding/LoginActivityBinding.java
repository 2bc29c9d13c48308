package com.video.vchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.kit.login.LoginViewModel;

/**
 * Base binding for the login screen: twenty views, named by letter in id order, plus the view
 * model.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Assigned only through the subclass's setViewModel. No view reads it.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Parameter order decides which binding slot each field receives, so reorder it only together
   * with the subclass call.
   */
  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a, FrameLayout b, FrameLayout c, ImageView d, ImageView e, ImageView f, ImageView g,
      ImageView h, LinearLayout i, LinearLayout j, LinearLayout k, LinearLayout l, TextView m,
      TextView n, TextView o, TextView p, TextView q, TextView r, TextView s, TextView t) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }
}
