// Stand-in for the NetEase IM SDK (NIM): the online status of the client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, NET_BROKEN, KICKOUT
}
