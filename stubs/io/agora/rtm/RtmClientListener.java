package io.agora.rtm;

import java.util.Map;

/**
 * Stands for io.agora.rtm.RtmClientListener of the Agora RTM SDK 1.x (not served). Connection
 * states: 1 disconnected, 2 connecting, 3 connected, 5 aborted; reasons: 1 login, 2 login success,
 * 6 logout, 8 remote login.
 */
public interface RtmClientListener {

    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
