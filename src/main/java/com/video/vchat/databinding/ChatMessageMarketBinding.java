/*
 * Wraps the chat message panel, a FrameLayout root that contains a message RecyclerView and an
 * empty-state text. bind looks up both and returns the wrapper, or throws an exception naming the
 * first missing id.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.video.vchat.R;

public final class ChatMessageMarketBinding implements ViewBinding {

    @NonNull
    public final FrameLayout chatForm;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView msgList;

    @NonNull
    public final FrameLayout rootView;

    public ChatMessageMarketBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout chatForm,
            @NonNull RecyclerView msgList, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.chatForm = chatForm;
        this.msgList = msgList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageMarketBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException. The same view then fills both rootView and chatForm.
        FrameLayout chatForm = (FrameLayout) rootView;
        int id;
        missingId: {
            // msg_list is checked first, so when both children are missing the error names
            // msg_list.
            id = R.id.msg_list;
            RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
            if (msgList != null) {
                id = R.id.empty_text;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    return new ChatMessageMarketBinding(chatForm, chatForm, msgList, emptyText);
                }
            }
            break missingId;
        }
        // Turns the last attempted id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
