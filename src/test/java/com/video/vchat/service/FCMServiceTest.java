package com.video.vchat.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.api.ApiRepository;
import app.session.SessionManager;
import config.AppConstants;
import server.BackendServer;

/** Push (job 37): the Firebase SDK starts the service with a new token or a message. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    static void deliver(Intent intent) {
        Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
    }

    static String tokenOnServer() {
        JsonObject device = BackendServer.backend.devices.get(AppConstants.deviceId);
        return device != null && device.has("googleFirebaseToken") ? device.get("googleFirebaseToken").getAsString() : null;
    }

    static LoginInfo signIn(String name) {
        LoginInfo me = TestBackend.login(name + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        return me;
    }

    @Test
    public void refreshedTokenIsRegisteredForTheSignedInUser() {
        LoginInfo me = signIn("job37");
        String token = "fcm-" + System.nanoTime();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        AppStart.waitFor("the token on the server", () -> token.equals(tokenOnServer()));
        assertEquals(me.getUserId(), BackendServer.backend.devices.get(AppConstants.deviceId).get("userId").getAsString());
    }

    @Test
    public void tokenFromBeforeSignInIsSentByTheMainScreen() {
        SessionManager.getInstance().logout();
        String token = "early-" + System.nanoTime();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        signIn("early");
        AppStart.until(MainActivity.class);
        try { AppStart.waitFor("the token on the server", () -> token.equals(tokenOnServer())); } catch (AssertionError e) { throw new AssertionError(token + " " + AppConstants.fcmToken + " " + BackendServer.backend.devices); }
    }

    @Test
    public void tappedNotificationOpensItsRouteThroughTheLaunchScreen() {
        signIn("tap");
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.body", "Anna sent you a message").putExtra("route", "/person?userId=10001"));

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Activity screen = AppStart.start(shadowOf(shown.contentIntent).getSavedIntent());
        Intent next;
        while (!(next = AppStart.nextStarted()).getComponent().getClassName().equals(PersonActivity.class.getName())) {
            screen = AppStart.start(next);
        }
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("10001", next.getStringExtra("userId"));
    }
}
