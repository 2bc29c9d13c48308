package com.dravano.nim.api;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the message list asks of the screen that hosts it.
 */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    void onReplyMessage(IMMessage message);
}
