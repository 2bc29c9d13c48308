/*
 * Events that RtcManager forwards from the Agora engine's handler to each registered listener; the
 * ids are the engine's int uids.
 */
package h9;

import com.video.vchat.entity.rtc.MRtcStats;

/**
 * RTC room events passed on by RtcManager.
 */
public interface RtcCallback {

    void onJoinRoomSuccess(String channel, int uid, int elapsed);

    void onLeaveRoom(MRtcStats rtcStats);

    void onUserJoined(int uid, int elapsed);

    void onUserLeaveRoom(int uid, int reason);

    void onTokenExpire();

    void onConnectionLost();

    void onError(int err);
}
