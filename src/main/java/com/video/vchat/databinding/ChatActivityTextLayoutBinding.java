/*
 * Wraps the chat input bar layout, whose root must be a LinearLayout, and resolves its six child
 * views once in bind. The lookups run in a fixed order and stop at the first missing view. That
 * view's id stays in a shared variable, and the method throws a NullPointerException naming its
 * resource. On success every field is filled, and the root LinearLayout is stored in both rootView
 * and rootLayout.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.video.vchat.R;

public final class ChatActivityTextLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout photoButton;

    @NonNull
    public final FrameLayout videoCallLayout;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final FrameLayout giftButton;

    @NonNull
    public final TextView sendIcon;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout sendButton;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments are stored by position into fields with different names: inputText goes to
     * sendIcon, editText to inputEdit, actionLayout to photoButton, centerLayout to
     * videoCallLayout, extraLayout to giftButton and trailingLayout to sendButton.
     */
    public ChatActivityTextLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView inputText, @NonNull EditText editText,
            @NonNull FrameLayout actionLayout, @NonNull FrameLayout centerLayout,
            @NonNull FrameLayout extraLayout, @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout trailingLayout) {
        this.rootView = rootView;
        this.sendIcon = inputText;
        this.inputEdit = editText;
        this.photoButton = actionLayout;
        this.videoCallLayout = centerLayout;
        this.giftButton = extraLayout;
        this.rootLayout = rootLayout;
        this.sendButton = trailingLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityTextLayoutBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a failed check it names the view
        // that was not found. For example, if chat_edit_text is absent the chain stops with id =
        // R.id.chat_edit_text and the later views are never searched.
        int id;
        missingId: {
            id = R.id.input_text;
            TextView inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText != null) {
                id = R.id.chat_edit_text;
                EditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    id = R.id.action_layout;
                    FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                    if (actionLayout != null) {
                        id = R.id.input_center_layout;
                        FrameLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (centerLayout != null) {
                            id = R.id.extra_layout;
                            FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                            if (extraLayout != null) {
                                // The root itself is cast here, so a root of another type throws
                                // ClassCastException before trailing_layout is searched.
                                LinearLayout rootLayout = (LinearLayout) rootView;
                                id = R.id.trailing_layout;
                                FrameLayout trailingLayout = ViewBindings.findChildViewById(rootView, id);
                                if (trailingLayout != null) {
                                    return new ChatActivityTextLayoutBinding(rootLayout, inputText, editText,
                                            actionLayout, centerLayout, extraLayout, rootLayout, trailingLayout);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the successful path returns from inside
            // the nested checks.
            break missingId;
        }
        // getResourceName turns the saved id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
