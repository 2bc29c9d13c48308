package com.video.vchat.kit.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.session.SessionManager;
import server.Backend;
import server.BackendServer;

/**
 * Runs the app from its launcher intent for a fresh account with its language chosen, opens the
 * Mine tab and follows the screens it starts; close() ends them after the test.
 */
final class UserScreens {

    static final List<ActivityController<?>> started = new ArrayList<>();
    final Backend.Account me;
    final ActivityController<MainActivity> mainController;
    final MainActivity main;
    final MineFragment mine;

    UserScreens(String name) throws Exception {
        this(signIn(name));
    }

    UserScreens(Backend.Account me) {
        this.me = me;
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), Activity.class);
        main = next(MainActivity.class);
        mainController = (ActivityController<MainActivity>) started.get(started.size() - 1);
        AppStart.waitFor("the tabs", () -> main.binding.recycler.getChildCount() == 4);
        main.binding.recycler.getChildAt(2).performClick();
        mine = (MineFragment) main.fragments.get(2);
        AppStart.waitFor("the Mine tab's menu", () -> mine.isResumed() && mine.functionAdapter.getData().size() > 0);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    /** This test's application (each test has its own). */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend runs, the user allowed the app's permissions, no screen is left to start. */
    static void start() throws Exception {
        TestBackend.start();
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    static Backend.Account signIn(String name) throws Exception {
        start();
        String userId = TestBackend.login(name + System.nanoTime()).getUserId();
        return chooseLanguage(userId);
    }

    /** The device's visitor account, signed in. */
    static Backend.Account visitor() throws Exception {
        start();
        RegisterInfo info = new RegisterInfo(5, null);
        info.resetStatus = 1;
        LoginInfo login = ApiRepository.getInstance().register(info).blockingFirst().getData();
        SessionManager.getInstance().saveLogin(login);
        return chooseLanguage(login.getUserId());
    }

    static Backend.Account chooseLanguage(String userId) {
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        return BackendServer.backend.accounts.get(userId);
    }

    /** Starts the next screen the app opens; it must be of the type. */
    static <T extends Activity> T next(Class<T> type) {
        return start(AppStart.nextStarted(), type);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        try {
            ActivityController<?> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            started.add(controller);
            return type.cast(controller.get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the screens the test started, as the system would, so that later tests' events miss them. */
    static void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** Taps the row of the list that shows the text, once it shows. */
    static void tap(View root, String text) {
        AppStart.waitFor(text, () -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
