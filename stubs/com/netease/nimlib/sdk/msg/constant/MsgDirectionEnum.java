// Stand-in for the NetEase IM SDK (NIM): whether a message was sent or received by its owner.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
