/*
 * Declares the typed views of a shared toolbar: a back container with its icon, title and subtitle
 * texts, and a divider line. No bindable variable is declared, so the subclass accepts none.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CommonToolbarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout headerBack;

    @NonNull
    public final View headerLine;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView backIcon;

    public CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout headerBack
        , View headerLine
        , TextView headerSubtitle
        , TextView headerTitle
        , ImageView backIcon
    ) {
        // The five views are final and stored once, after the base constructor takes the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBack = headerBack;
        this.headerLine = headerLine;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.backIcon = backIcon;
    }
}
