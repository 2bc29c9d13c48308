package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands for io.agora.rtm.RtmClient of the Agora RTM SDK 1.x (not served). The clients of one
 * process form one RTM network: a logged-in user id receives the peer messages and call
 * invitations sent to it; the token is not checked. sendMessageFromServer is the server side (the
 * backend stand-in and tests push notices with it). Every callback runs on the main thread.
 * Login errors: 3 invalid argument, 8 already logged in.
 */
public class RtmClient {

    public static final String SERVER_PEER_ID = "server";

    /** Logged-in clients by user id; touched on the main thread only. */
    static final Map<String, RtmClient> online = new HashMap<>();

    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    String userId;

    RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("invalid appId");
        }
        return new RtmClient(listener);
    }

    /**
     * Server side: delivers a text message to the client logged in as userId, from any thread;
     * a user who is not logged in misses it.
     */
    public static void sendMessageFromServer(String userId, String text) {
        post(() -> {
            RtmClient client = online.get(userId);
            if (client != null) {
                client.listener.onMessageReceived(new RtmMessage(text), SERVER_PEER_ID);
            }
        });
    }

    /**
     * A later login of the same user id elsewhere aborts this one (remote login).
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        post(() -> {
            if (TextUtils.isEmpty(userId)) {
                fail(callback, 3, "invalid user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, 8, "already logged in");
                return;
            }
            listener.onConnectionStateChanged(2, 1);
            RtmClient previous = online.put(userId, this);
            if (previous != null) {
                previous.userId = null;
                previous.listener.onConnectionStateChanged(5, 8);
            }
            this.userId = userId;
            listener.onConnectionStateChanged(3, 2);
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public void logout(ResultCallback<Void> callback) {
        post(() -> {
            if (userId != null) {
                online.remove(userId);
                userId = null;
                listener.onConnectionStateChanged(1, 6);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
