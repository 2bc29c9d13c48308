package com.dravano.nim.listener;

import com.dravano.nim.entity.MsgReplyInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Strategy (market) messages: the reply choices a received message offers.
 */
public interface MarketMessageListener {
    void onMarketMsgListener(int position, IMMessage message, List<MsgReplyInfo> replies);

    void onMarketMsgReply(IMMessage message);
}
