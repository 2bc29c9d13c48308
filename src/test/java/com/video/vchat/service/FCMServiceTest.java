/*
 * Robolectric tests that start FCMService with the intents Firebase would deliver and check the
 * results against an in-process test backend. Two tests send a new push token and expect the
 * server's device records to link it to the signed-in user. In the first, the token arrives after
 * sign-in; in the second, it arrives before anyone is signed in and is expected once the main
 * screen is reached. The third test makes the app look backgrounded and shows two notifications.
 * It then taps the second one and follows the started activities to PersonActivity.
 */
package com.video.vchat.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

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
import server.BackendServer;

/** Push: the Firebase SDK starts the service with a new token or a message. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test meets a started backend and an already granted
        // phone-state permission.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    /**
     * Each call builds a new service instance, runs onCreate, then onStartCommand with flags 0 and
     * start id 1.
     */
    static void deliver(Intent intent) {
        Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
    }

    /** The push token of the user's device as the server keeps it. */
    static boolean tokenOnServer(String token, LoginInfo user) {
        // Holds the backend's monitor while iterating its device map, so the loop does not overlap
        // code that takes the same lock.
        synchronized (BackendServer.backend) {
            for (JsonObject device : BackendServer.backend.devices.values()) {
                // A device counts only when both fields are present and both match, so the same
                // token under another user gives false.
                if (device.has("userId") && device.get("userId").getAsString().equals(user.getUserId())
                        && device.has("googleFirebaseToken") && device.get("googleFirebaseToken").getAsString().equals(token)) {
                    return true;
                }
            }
            return false;
        }
    }

    static LoginInfo signIn(String name) {
        // The nanoTime suffix gives each call a new account name, so tests do not share a user.
        LoginInfo me = TestBackend.login(name + System.nanoTime());
        // blockingFirst waits for the call's first result, so the caller goes on only after the
        // tag request has answered.
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        return me;
    }

    @Test
    public void refreshedTokenIsRegisteredForTheSignedInUser() {
        LoginInfo me = signIn("job37");
        String token = "fcm-" + System.nanoTime();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        AppStart.waitFor("the token on the server", () -> tokenOnServer(token, me));
    }

    @Test
    public void tokenFromBeforeSignInIsSentByTheMainScreen() {
        // A fresh install: nothing stored, so no one is signed in.
        SessionManager.getInstance().restoreLogin();
        String token = "early-" + System.nanoTime();
        // No one is signed in at this point, so the token cannot yet belong to a user; the server
        // check below passes only if it is sent later.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        LoginInfo me = signIn("early");
        AppStart.until(MainActivity.class);
        AppStart.waitFor("the token on the server", () -> tokenOnServer(token, me));
    }

    @Test
    public void tappedNotificationOpensItsRouteThroughTheLaunchScreen() {
        signIn("tap");
        // The only running process reported is this app's, at cached importance, so code that
        // reads the process list sees the app as not in the foreground.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.body", "Anna sent you a message").putExtra("route", "/person?userId=10002"));
        // Under Robolectric this advances the emulated clock by a second, so the second message
        // arrives at a later time than the first.
        SystemClock.sleep(1000);
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.body", "Alice sent you a message").putExtra("route", "/person?userId=10001"));

        // A tap on the second of the two notifications opens its own route.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> n.extras.getString(Notification.EXTRA_TEXT).startsWith("Alice")).findFirst().get();
        // The launch screen hands the extras to the main screen, which opens the route.
        AppStart.start(shadowOf(shown.contentIntent).getSavedIntent());
        Intent next;
        // Each started activity may start the next (launch screen, then main screen), so every
        // intent is started in turn until one targets PersonActivity.
        while (!(next = AppStart.nextStarted()).getComponent().getClassName().equals(PersonActivity.class.getName())) {
            AppStart.start(next);
        }
        // The second notification's route carries userId 10001, so the tap must not reuse the
        // first one's 10002.
        assertEquals("10001", next.getStringExtra("userId"));
    }
}
