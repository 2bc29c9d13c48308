package com.dravano.nim.attachment;

import com.dravano.nim.session.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A one-line notice in the conversation: msg is shown in the chat, desc in the conversation list.
 */
public class TipAttachment implements MsgAttachment {
    public TipModel tipModel;

    public TipAttachment(TipModel tipModel) {
        this.tipModel = tipModel;
    }

    public TipModel getTipModel() {
        return tipModel;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(CustomAttachParser.TYPE_TIP, tipModel);
    }

    public static class TipModel {
        public String msg;
        public String desc;

        public String getMsg() {
            return msg;
        }

        public String getDesc() {
            return desc;
        }
    }
}
