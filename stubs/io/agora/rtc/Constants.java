package io.agora.rtc;

/**
 * Stands for io.agora.rtc.Constants of the Agora RTC SDK 3.x (not served): the constants called,
 * with the SDK's values.
 */
public class Constants {

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;

    public static final int RENDER_MODE_HIDDEN = 1;

    public static final int USER_OFFLINE_QUIT = 0;

    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
}
