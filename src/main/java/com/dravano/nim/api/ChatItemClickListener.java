package com.dravano.nim.api;

import android.view.View;

import com.dravano.nim.holder.ChatViewHolderBase;

/**
 * Clicks on the views of a message row (avatars, translation, top-up), by view id.
 */
public interface ChatItemClickListener {
    void onClickListener(View view, ChatViewHolderBase holder);
}
