package com.dravano.nim.session;

import com.dravano.nim.attachment.AVChatAttachment;
import com.dravano.nim.attachment.GiftAttachment;
import com.dravano.nim.attachment.TipAttachment;
import com.dravano.nim.entity.GiftModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import app.util.JsonUtils;

/**
 * Custom attachments travel as {"type": int, "data": {...}}. An unknown type gives no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_AV_CHAT = 2;
    public static final int TYPE_TIP = 3;

    @Override
    public MsgAttachment parse(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement data = object.get("data");
        switch (object.get("type").getAsInt()) {
            case TYPE_GIFT:
                return new GiftAttachment(JsonUtils.convert(data, GiftModel.class));
            case TYPE_AV_CHAT:
                return new AVChatAttachment(JsonUtils.convert(data, AVChatAttachment.AvModel.class));
            case TYPE_TIP:
                return new TipAttachment(JsonUtils.convert(data, TipAttachment.TipModel.class));
            default:
                return null;
        }
    }

    public static String packData(int type, Object data) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.add("data", JsonUtils.gson.toJsonTree(data));
        return object.toString();
    }
}
