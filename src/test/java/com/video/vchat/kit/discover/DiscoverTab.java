package com.video.vchat.kit.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.start.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.api.ApiRepository;
import server.Backend;
import server.BackendServer;
import stack.ActivityStack;

/**
 * Runs the app from its launcher intent with a fresh account and taps the Discover tab.
 */
final class DiscoverTab {

    final Application app = RuntimeEnvironment.getApplication();
    final Backend.Account me;
    final ActivityController<MainActivity> mainScreen;
    final DiscoverFragment discover;

    DiscoverTab(String name) throws Exception {
        // Screens that earlier tests left open in this process would still answer the bus's filter events.
        ActivityStack.getInstance().finishAll();
        TestBackend.start();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String userId = TestBackend.login(name + System.nanoTime()).getUserId();
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        me = BackendServer.backend.accounts.get(userId);
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        mainScreen = Robolectric.buildActivity(MainActivity.class, nextActivity()).setup();
        MainActivity main = mainScreen.get();
        waitFor(() -> main.binding.recycler.getChildCount() == 4);
        waitFor(() -> discoverOf(main) != null && discoverOf(main).fragments.size() == 3);
        discover = discoverOf(main);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    private static DiscoverFragment discoverOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment && fragment.isResumed()) return (DiscoverFragment) fragment;
        }
        return null;
    }

    /** The view of the list's item at the position, once the list shows it (10 s at most). */
    static View item(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.hasOnClickListeners());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the text shown in the view, where a tap on it lands: its nearest clickable view. */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger drags up across the view, as at the end of a list to load more. */
    static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 10f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Idles the main looper until the condition holds, 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(met);
    }

    /** The next activity the app starts. */
    static Intent nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }
}
