package io.agora.rtc;

/**
 * Stands for io.agora.rtc.IRtcEngineEventHandler of the Agora RTC SDK 3.x (not served): the engine
 * events, called on the main thread.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onRequestToken() {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }

    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
    }
}
