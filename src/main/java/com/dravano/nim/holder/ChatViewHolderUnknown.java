/*
 * A fallback holder for messages with no dedicated view. It shows a fixed layout, binds no
 * content, and shows the avatar in every session type except chat rooms.
 */
package com.dravano.nim.holder;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatViewHolderUnknown extends ChatViewHolderBase {

    public ChatViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowHeadImage() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }
}
