// Stand-in for the NetEase IM SDK (NIM) signalling: event types.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    INVITE, CANCEL_INVITE, REJECT, ACCEPT, JOIN, LEAVE, CONTROL, CLOSE
}
