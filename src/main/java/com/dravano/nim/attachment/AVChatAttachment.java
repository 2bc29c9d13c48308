/*
 * Wraps an AvModel as a custom IM attachment. toJson packs it under
 * CustomAttachParser.TYPE_AV_CHAT and ignores the send flag.
 */
package com.dravano.nim.attachment;

import com.dravano.nim.session.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A call record in the conversation.
 */
public class AVChatAttachment implements MsgAttachment {
    public AvModel avModel;

    public AVChatAttachment(AvModel avModel) {
        this.avModel = avModel;
    }

    public AvModel getAvModel() {
        return avModel;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.TYPE_AV_CHAT, avModel);
    }

    /**
     * desc is the one field packed with the record.
     */
    public static class AvModel {
        public String desc;

        public String getDesc() {
            return desc;
        }
    }
}
