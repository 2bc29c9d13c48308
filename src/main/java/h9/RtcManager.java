/*
 * A process-wide wrapper around one Agora RtcEngine. getInstance lazily builds the singleton. init
 * creates the engine with the app id from the init config and eventHandler. The join, leave, mute
 * and video calls go straight to the engine, and release destroys it so init can build a new one.
 * eventHandler forwards each engine event to every RtcCallback in listeners, and turns RtcStats
 * into MRtcStats.
 */
package h9;

import android.util.Log;

import com.dravano.platform.base.BaseApplication;
import com.video.vchat.entity.rtc.MRtcStats;

import app.session.InitConfigHolder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rtc manager
 */
public class RtcManager {

    /**
     * volatile so the double-checked lookup in getInstance never sees a half-built object.
     */
    public static volatile RtcManager instance;

    /**
     * Null before init and after release; the engine methods below need init to have run first.
     */
    public RtcEngine rtcEngine;

    /**
     * Copy-on-write: dispatch iterates a snapshot, so a listener may add or remove itself during a
     * callback.
     */
    public List<RtcCallback> listeners = new CopyOnWriteArrayList<>();

    public static RtcManager getInstance() {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the engine once with the app id from the init config; later calls keep it.
     */
    public void init() {
        if (rtcEngine != null) {
            return;
        }
        try {
            String appid = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAgoraAppId();
            // The config must be loaded first; the engine reports events to eventHandler below.
            rtcEngine = RtcEngine.create(BaseApplication.getContext(), appid, eventHandler);
        } catch (Exception e) {
            // Any creation failure becomes an unchecked exception that includes the stack trace.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void enableVideo() {
        rtcEngine.enableVideo();
    }

    public void joinChannel(String channelName, String token, int uid) {
        // The engine takes the token first and the channel second; the empty string is the
        // optional info.
        rtcEngine.joinChannel(token, channelName, "", uid);
    }

    public void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    public void setMuted(boolean muted) {
        // Only the local microphone stream is muted; remote audio still plays.
        rtcEngine.muteLocalAudioStream(muted);
    }

    /**
     * Destroys the engine; the next init creates a new one.
     */
    public void release() {
        if (rtcEngine != null) {
            // destroy is static and frees the engine the SDK holds; nulling the field lets init
            // run again.
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    public void addListener(RtcCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(RtcCallback listener) {
        listeners.remove(listener);
    }

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcCallback listener : listeners) {
                listener.onJoinRoomSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (RtcCallback listener : listeners) {
                // Only the total duration is copied, and each listener gets its own MRtcStats.
                listener.onLeaveRoom(new MRtcStats(stats.totalDuration));
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (RtcCallback listener : listeners) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcCallback listener : listeners) {
                listener.onUserLeaveRoom(uid, reason);
            }
        }

        @Override
        public void onRequestToken() {
            for (RtcCallback listener : listeners) {
                listener.onTokenExpire();
            }
        }

        @Override
        public void onConnectionLost() {
            for (RtcCallback listener : listeners) {
                listener.onConnectionLost();
            }
        }

        @Override
        public void onError(int err) {
            for (RtcCallback listener : listeners) {
                listener.onError(err);
            }
        }
    };
}
