/*
 * Declares the typed views of the incoming-call dialog plus a bindable view model. The subclass
 * supplies the views from its mapped array in constructor order.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dravano.platform.base.BaseViewModel;

public abstract class ChatVideoDialogIncomingBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public BaseViewModel mViewModel;

    /**
     * An SVGAImageView from the svgaplayer library, which the subclass fills from index 6 of its
     * array.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView acceptButton;

    @NonNull
    public final ImageView rejectButton;

    @NonNull
    public final TextView tipText;

    public ChatVideoDialogIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.opensource.svgaplayer.SVGAImageView svgaImage
        , ImageView avatarImage
        , TextView nameText
        , ImageView acceptButton
        , ImageView rejectButton
        , TextView tipText
    ) {
        // All six views are final, so they are set exactly once here, after the base constructor
        // has taken the root and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaImage = svgaImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.tipText = tipText;
    }
}
