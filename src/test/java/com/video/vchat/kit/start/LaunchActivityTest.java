/*
 * Tests what the launcher start leads to, from a state the test sets up on the shared test
 * backend. Each test builds LaunchActivity from the launcher intent (or one carrying a deep link).
 * launch builds it, and nextActivity idles the main looper until a started intent with a component
 * appears. The tests cover a logged-out start, a logged-in start before and after the profile is
 * complete, an update offer for the installed version, a denied phone permission, a missing
 * network and web links on a cold start and from the background.
 */
package com.video.vchat.kit.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dravano.platform.base.BaseApplication;
import com.google.gson.JsonObject;
import com.dravano.platform.h5.H5Activity;
import com.netease.nim.uikit.R;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.login.LoginActivity;
import com.video.vchat.kit.login.SelectLanguageActivity;
import com.video.vchat.kit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRepository;
import app.session.SessionManager;
import server.BackendServer;

/** The app's start from its launcher intent: init config, then login, language or main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The Robolectric application, whose shadow records permission grants and started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Starts the shared test backend before each test; the backend data it holds is shared, so
        // tests that change it restore it.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // A cold start: no page of the app has been in the background.
        BaseApplication.setBackground(false);
    }

    @Test
    public void loggedOutStartShowsTheLoginButtonsTheServerLists() throws Exception {
        // Granting READ_PHONE_STATE up front skips the permission request, so the start goes
        // straight to loading the init config.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent next = launch(launcherIntent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the started intent so that its buttons are laid out as
        // the server's config lists them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Facebook, Google, account and visitor
        assertEquals(View.VISIBLE, login.binding.facebookLoginButton.getVisibility());
        assertEquals(View.VISIBLE, login.binding.googleLoginButton.getVisibility());
        assertEquals(View.VISIBLE, login.binding.accountLoginButton.getVisibility());
        assertEquals(View.VISIBLE, login.binding.visitorLoginButton.getVisibility());
    }

    @Test
    public void loggedInStartOpensTheLanguageScreenUntilTheProfileIsCompleteThenMain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fresh name per run gives a new account with no language chosen yet.
        LoginInfo login = TestBackend.login("job2" + System.nanoTime());
        // Until the language tag is set the logged-in start sends the user to the language screen.
        assertEquals(SelectLanguageActivity.class.getName(), launch(launcherIntent()).getComponent().getClassName());

        // Setting the language completes the profile, so the same launch now reaches the main
        // screen with the session holding the logged-in user.
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        assertEquals(MainActivity.class.getName(), launch(launcherIntent()).getComponent().getClassName());
        assertEquals(login.getUserId(), SessionManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void anUpgradeToTheInstalledVersionAsksNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The server offers versionNo 1, the versionCode installed.
        JsonObject init = BackendServer.backend.data.getAsJsonObject("initInfo");
        // updateStatus 1 makes the server offer an update; the try/finally puts it back to 0 so
        // the shared backend data is as before for later tests.
        init.addProperty("updateStatus", 1);
        try {
            assertEquals(LoginActivity.class.getName(), launch(launcherIntent()).getComponent().getClassName());
        } finally {
            init.addProperty("updateStatus", 0);
        }
    }

    @Test
    public void deniedPhonePermissionStillLoadsTheInitConfig() throws Exception {
        // Without the permission granted, the launch screen asks for READ_PHONE_STATE first.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        // Answering the request as denied still lets the init config load and the start move on to
        // login.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkShowsTheErrorAndStartsWhenTheNetworkComesBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // The active network is replaced with a disconnected Wi-Fi one, keeping the connected one
        // to put back later.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup();
        // Runs the launch screen's posted work so its network check shows the error toast and
        // starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.base_net_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Restoring the network alone is not enough; the connectivity broadcast is what makes the
        // launch screen retry and reach login.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void webLinkGoesToTheWebPageFromTheBackgroundAndOnAColdStart() throws Exception {
        // A logged-in account with a language chosen, so a cold start reaches the main screen.
        TestBackend.login("job2link" + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        String page = BackendServer.backend.base + "/h5/help";
        // The target page is URL-encoded into the link's url query parameter; the page lies on the
        // backend's own base, while the second link points elsewhere.
        Intent link = launcherIntent().setData(Uri.parse("vchat://main/web?url=" + Uri.encode(page)));
        Uri outside = Uri.parse("vchat://main/web?url=" + Uri.encode("https://example.com/help"));

        // A cold start: the launch screen hands the link on to the main screen, which routes it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent main = launch(link);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next;
        // The main screen may start other pages first, so started intents are skipped until one
        // carries the linked url; nextActivity throws if none comes within its wait.
        do next = nextActivity(); while (!page.equals(next.getStringExtra("url")));
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        // Only the app's own pages open from a link.
        while (shadowOf(app).getNextStartedActivity() != null) ;
        mainActivity.handleIntent(new Intent().setData(outside));
        assertNull(shadowOf(app).getNextStartedActivity());

        // BaseApplication sets this flag when the app's last page stops.
        BaseApplication.setBackground(true);
        // With the flag set, the launch screen opens the web page itself instead of going through
        // the main screen.
        next = launch(link);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        // A link to an outside page opens nothing from the background either.
        Robolectric.buildActivity(LaunchActivity.class, launcherIntent().setData(outside)).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Builds the launch screen from the intent and returns the first page it starts, or throws if
     * none comes.
     */
    private Intent launch(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        return nextActivity();
    }

    /** The next page the app starts, waiting up to 5 s for the server's answers. */
    private Intent nextActivity() throws InterruptedException {
        // 50 rounds with a 100 ms sleep give the server about 5 s to answer; each round first
        // idles the main looper so posted callbacks run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, so only a started screen class is returned.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no page started");
    }
}
