// Stand-in for the NetEase IM SDK (NIM): a message attachment; custom ones travel as this JSON and
// come back through the registered MsgAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
