package com.video.vchat.kit.chat;

import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dravano.platform.h5.H5Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.rtm.RtmManager;
import app.session.SessionManager;
import app.util.JsonUtils;
import h9.RtcManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import server.Backend;
import server.BackendServer;
import stack.ActivityStack;

/**
 * The other side of a call: a second account on its own phone, with its own RTM client and RTC
 * engine, talking to the backend stand-in directly. Also the test steps both sides share.
 */
final class CallPeer {

    final String name;
    final LoginInfo login;
    final RtmClient rtm;
    final RtcEngine rtc;
    /** The RTM call events this side saw, by listener method name. */
    final List<String> events = new ArrayList<>();
    RemoteInvitation invitation;
    LocalInvitation sent;
    /** The uid of the other user in this side's RTC channel, 0 when none. */
    int remoteUid;
    boolean muted;

    CallPeer(String prefix) throws Exception {
        name = unique(prefix);
        login = TestBackend.login(name);
        peers.add(this);
        Application app = RuntimeEnvironment.getApplication();
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RtmClientListener.class, RtmCallEventListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    if (args != null && args[0] instanceof RemoteInvitation) {
                        invitation = (RemoteInvitation) args[0];
                    }
                    return null;
                });
        rtm = RtmClient.createInstance(app, "peer", (RtmClientListener) listener);
        rtm.getRtmCallManager().setEventListener((RtmCallEventListener) listener);
        rtm.login(login.getRtmToken(), login.getUserId(), null);
        rtc = RtcEngine.create(app, "peer", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                remoteUid = uid;
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                remoteUid = 0;
            }

            @Override
            public void onUserMuteAudio(int uid, boolean mute) {
                muted = mute;
            }
        });
    }

    /** The app's user calls this peer (as a profile's call button does); returns the call screen once the invitation is here. */
    ChatVideoActivity calledBy(MainActivity main) {
        waitFor("RTM login", () -> RtmManager.getInstance().getConnectionState() == 3);
        ReqCallInfo info = new ReqCallInfo(login.getUserId(), login.getImId(), "vchat");
        info.setPageSource("P00019");
        ChatVideoActivity.launchWithCallInfo(main, info);
        ChatVideoActivity call = startNext(ChatVideoActivity.class);
        waitFor("the invitation", () -> invitation != null);
        return call;
    }

    /** Answers the app's call: on the server, over RTM and in the RTC channel; waits until the app is connected. */
    void answer(ChatVideoActivity call) {
        TalkChannelInfo channel = JsonUtils.fromJson(invitation.getContent(), TalkChannelInfo.class);
        JsonObject answer = api("/api/v1/rtc/channel/acceptInvite", "id", channel.getId());
        rtm.getRtmCallManager().acceptRemoteInvitation(invitation, null);
        rtc.joinChannel(answer.get("rtcToken").getAsString(), answer.get("rtcChannelName").getAsString(), "",
                answer.get("rtcUid").getAsInt());
        waitFor("the call to connect", () -> call.connected);
    }

    /** Calls the app's user, as the peer's own app does (CallStarter): on the server, then over RTM; returns the channel. */
    JsonObject call() {
        String userId = SessionManager.getInstance().getLoginInfo().getUserId();
        JsonObject channel = api("/api/v1/rtc/channel/invite", "toUserId", userId, "bizSource", "1", "type", "2", "toUserSource", "vchat");
        sent = rtm.getRtmCallManager().createLocalInvitation(userId);
        sent.setContent(channel.toString());
        rtm.getRtmCallManager().sendLocalInvitation(sent, null);
        return channel;
    }

    /** The app's user as the backend keeps it. */
    static Backend.Account me() {
        return BackendServer.backend.accounts.get(SessionManager.getInstance().getLoginInfo().getUserId());
    }

    /** A request of this account to the backend; its answer as JSON. */
    JsonObject api(String path, Object... keysAndValues) {
        Gson gson = new Gson();
        Object answer = BackendServer.backend.answer(path, login.getToken(),
                gson.toJsonTree(Backend.map(keysAndValues)).getAsJsonObject(), null);
        return answer == null ? null : gson.toJsonTree(answer).getAsJsonObject();
    }

    /** The activities and peers of the last test, for reset. */
    static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    static final List<CallPeer> peers = new ArrayList<>();

    /** A new account name, short enough to show whole (16 characters). */
    static String unique(String prefix) {
        return prefix + "-" + System.nanoTime() % 100000000;
    }

    /**
     * Starts the backend, grants the permissions the app asks for and closes what the last test left open: the app's
     * screens (as the app does on restart), its RTC channel and the peers.
     */
    static void reset() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityStack.getInstance().finishAll();
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        if (RtcManager.getInstance().getRtcEngine() != null) {
            RtcManager.getInstance().leaveChannel();
        }
        for (CallPeer peer : peers) {
            peer.rtc.leaveChannel();
            peer.rtm.logout(null);
        }
        peers.clear();
    }

    /**
     * Signs in as a new account that has chosen its languages and runs the app up to its main screen. The user's
     * profile is stored as a start would have left it: a warm start (an earlier test's screens) skips fetching it.
     */
    static MainActivity startMain(String prefix) {
        TestBackend.login(unique(prefix));
        ApiRepository.getInstance().setUserTag("en", "en").blockingFirst();
        SessionManager.getInstance().saveUserInfo(ApiRepository.getInstance().getUserInfo().blockingFirst().getData());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens an earlier test left asked for.
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return startNext(MainActivity.class);
    }

    /** Builds the next activity of this type that the app starts (waiting 5 s at most), as the system would. */
    static <T extends Activity> T startNext(Class<T> type) {
        return type.cast(start(nextStarted(type)));
    }

    static Activity start(Intent intent) {
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the intent over the activity on top as the system does: a singleTop activity of the same type gets it as a
     * new intent, otherwise a new activity starts.
     */
    static void deliver(Activity top, Intent intent) throws Exception {
        if (top.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TOP
                || !intent.getComponent().getClassName().equals(top.getClass().getName())) {
            start(intent);
            return;
        }
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == top) {
                controller.newIntent(intent);
            }
        }
    }

    /** Waits (5 s at most) until the app starts an activity of this type, passing over others, and returns its intent. */
    static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        return next[0];
    }

    /** Waits (5 s at most) until the app opens a web page whose address holds this path, passing over other screens. */
    static void nextPage(String path) {
        waitFor("the page " + path, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(H5Activity.class.getName())
                    && next.getStringExtra("url").contains(path);
        });
    }
}
