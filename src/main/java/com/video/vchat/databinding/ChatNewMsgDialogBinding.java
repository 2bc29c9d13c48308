/*
 * Wraps a CardView root; with no constructor here, rootView stays null until assigned directly,
 * and getRoot returns it as is.
 */
package com.video.vchat.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ChatNewMsgDialogBinding implements ViewBinding {

    @NonNull
    public CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
