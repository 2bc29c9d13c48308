// Stand-in for the NetEase IM SDK (NIM): message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, video, custom
}
