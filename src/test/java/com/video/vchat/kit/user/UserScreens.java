package com.video.vchat.kit.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import app.api.ApiRepository;
import server.Backend;
import server.BackendServer;

/**
 * Runs the app from its launcher intent for a fresh account with its language chosen, opens the
 * Mine tab and follows the screens it starts.
 */
final class UserScreens {

    static final Application app = RuntimeEnvironment.getApplication();
    final Backend.Account me;
    final MainActivity main;
    final MineFragment mine;

    UserScreens(String name) throws Exception {
        start();
        me = signIn(name);
        main = AppStart.until(MainActivity.class);
        AppStart.waitFor("the tabs", () -> main.binding.recycler.getChildCount() == 4);
        main.binding.recycler.getChildAt(3).performClick();
        mine = (MineFragment) main.fragments.get(3);
        AppStart.waitFor("the Mine tab's menu", () -> mine.isResumed() && mine.functionAdapter.getData().size() > 0);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /** The backend runs, the user allowed the app's permissions, no screen is left to start. */
    static void start() throws Exception {
        TestBackend.start();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    static Backend.Account signIn(String name) {
        String userId = TestBackend.login(name + System.nanoTime()).getUserId();
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        return BackendServer.backend.accounts.get(userId);
    }

    /** Starts the next screen the app opens; it must be of the type. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = AppStart.nextStarted();
        return type.cast(AppStart.start(intent));
    }

    /** Taps the row of the list that shows the text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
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
