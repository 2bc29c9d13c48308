package com.video.vchat.kit.match;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.start.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.api.ApiRepository;
import server.Backend;
import server.BackendServer;

/**
 * Runs the app from its launcher intent for the match and RTM tests. The server's hosts are kept
 * offline until a test lets them take calls, so no pairing comes before the test looks at the queue;
 * close() gives them back and ends the activities, which the app's statics (activity stack, RTM
 * listeners) would otherwise keep for the next test.
 */
public class AppRun {

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Map<Backend.Account, Integer> hosts = new HashMap<>();
    private final List<Backend.Account> users = new ArrayList<>();

    public AppRun() throws Exception {
        TestBackend.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        for (Backend.Account account : BackendServer.backend.accounts.values()) {
            if (account.provider) {
                hosts.put(account, account.online);
                account.online = 0;
            }
        }
    }

    /** A fresh account with its languages chosen, signed in as an earlier run left it. */
    public Backend.Account signIn(String name) {
        String userId = TestBackend.login(name + System.nanoTime()).getUserId();
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        users.add(BackendServer.backend.accounts.get(userId));
        return users.get(users.size() - 1);
    }

    public void hostsOnline() {
        hosts.keySet().forEach(host -> host.online = 1);
    }

    public MainActivity startMain() throws Exception {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), LaunchActivity.class);
        return start(waitForActivity(MainActivity.class), MainActivity.class);
    }

    /** Starts the app and waits for the Match tab to show the server's cards. */
    public MatchFragment startMatchTab() throws Exception {
        MainActivity main = startMain();
        waitUntil(() -> main.binding.recycler.getChildCount() == 4);
        main.binding.recycler.getChildAt(3).performClick();
        waitUntil(() -> main.getMatchFragment() != null && main.getMatchFragment().isResumed()
                && main.getMatchFragment().binding.titleText.getVisibility() == View.VISIBLE);
        return main.getMatchFragment();
    }

    public <T extends Activity> T start(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Takes a finished activity through to destroyed, as the system would. */
    public void end(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
                return;
            }
        }
    }

    /** Idles the main looper, its clock moving on, until the app starts an activity of the type. */
    public Intent waitForActivity(Class<?> type) throws InterruptedException {
        return waitForActivity(type, intent -> true);
    }

    public Intent waitForActivity(Class<?> type, Predicate<Intent> which) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) && which.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Also takes the test's user out of the queue and ends its calls, so no host stays busy. */
    public void close() {
        Backend backend = BackendServer.backend;
        synchronized (backend) {
            backend.queue.values().removeAll(users);
            backend.channels.values().stream().filter(c -> users.contains(c.from) && c.ended == 0)
                    .forEach(c -> backend.stop(c, "closed", "test over"));
            hosts.forEach((host, online) -> host.online = online);
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }
}
