/*
 * Every engine in the process shares the static channel and uid tables, so a join, leave or audio
 * mute is queued to the main looper for the other engines' handlers rather than relayed by a
 * server.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for io.agora.rtc.RtcEngine of the Agora RTC SDK 3.x (not served). No media is sent: the
 * engines of this process that join the same channel name see each other join, leave and mute
 * audio; a custom video source's first frame is reported as the first local frame. Unlike the SDK,
 * create makes a new engine each time (a second user in this process); destroy drops them all.
 * Events reach each engine's handler through the main thread; the token is not checked.
 */
public class RtcEngine implements IVideoFrameConsumer {

    /** The engines in each channel, in joining order. */
    static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    static final List<RtcEngine> engines = new ArrayList<>();
    static int lastUid = 10000;

    final IRtcEngineEventHandler handler;
    boolean videoEnabled;
    boolean audioMuted;
    int channelProfile;
    int clientRole;
    VideoEncoderConfiguration encoderConfiguration;
    IVideoSource videoSource;
    final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    String channel;
    int uid;
    long joinTime;
    boolean firstFrameSent;

    RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("invalid appId");
        }
        RtcEngine engine = new RtcEngine(handler);
        engines.add(engine);
        return engine;
    }

    /**
     * Leaves the channels without a leave event and disposes of the video sources.
     */
    public static synchronized void destroy() {
        for (RtcEngine engine : engines) {
            engine.leave(false);
            engine.setVideoSource(null);
        }
        engines.clear();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        if (videoSource != null) {
            if (channel != null) {
                videoSource.onStop();
            }
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null) {
            source.onInitialize(this);
            if (channel != null) {
                source.onStart();
            }
        }
        return true;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        // The canvas is only stored and nothing is drawn into its view, unlike the SDK, which
        // renders that user's remote video there.
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /**
     * A uid of 0 gets a new one. Joining again before leaving is rejected.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        // The SDK gives a random uid for 0, but this stub counts up across all engines: lastUid
        // starts at 10000, so the first zero uid becomes 10001.
        uid = optionalUid != 0 ? optionalUid : ++lastUid;
        joinTime = SystemClock.elapsedRealtime();
        firstFrameSent = false;
        final int joinedUid = uid;
        List<RtcEngine> members = channels.computeIfAbsent(channelName, name -> new ArrayList<>());
        // The elapsed time passed here is always 0, where the SDK reports the milliseconds since
        // joinChannel was called.
        post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        for (RtcEngine other : members) {
            final int otherUid = other.uid;
            post(() -> handler.onUserJoined(otherUid, 0));
            post(() -> other.handler.onUserJoined(joinedUid, other.elapsed()));
        }
        members.add(this);
        if (videoSource != null) {
            videoSource.onStart();
        }
        return 0;
    }

    public int leaveChannel() {
        leave(true);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        if (channel != null) {
            final int mutedUid = uid;
            for (RtcEngine other : channels.get(channel)) {
                if (other != this) {
                    post(() -> other.handler.onUserMuteAudio(mutedUid, muted));
                }
            }
        }
        return 0;
    }

    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                                    long timestamp, float[] matrix) {
        if (channel != null && !firstFrameSent) {
            firstFrameSent = true;
            final int elapsed = elapsed();
            post(() -> handler.onFirstLocalVideoFrame(width, height, elapsed));
        }
    }

    void leave(boolean report) {
        if (channel == null) {
            return;
        }
        List<RtcEngine> members = channels.get(channel);
        members.remove(this);
        if (members.isEmpty()) {
            channels.remove(channel);
        }
        final int leftUid = uid;
        for (RtcEngine other : members) {
            post(() -> other.handler.onUserOffline(leftUid, Constants.USER_OFFLINE_QUIT));
        }
        if (report) {
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            post(() -> handler.onLeaveChannel(stats));
        }
        if (videoSource != null) {
            videoSource.onStop();
        }
        channel = null;
    }

    int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinTime);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
