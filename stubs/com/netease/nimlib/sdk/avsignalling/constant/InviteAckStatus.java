// Stand-in for the NetEase IM SDK (NIM) signalling: the answer to an invitation.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum InviteAckStatus {
    ACCEPT, REJECT
}
