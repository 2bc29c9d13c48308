/*
 * Opens MainActivity the way a tap on the app icon does: open signs in a new account with a
 * language set, runs LaunchActivity, takes the intent it starts and builds MainActivity from it.
 * The tests then check the tabs, the message badge, the keepalive heartbeat, the match bar,
 * intents that pick a tab, the back-to-exit rule, the rating flow and the two ways a session ends.
 * setUp grants every requested permission so that no permission request stands between screens.
 * tearDown destroys the activity that open built.
 */
package com.video.vchat.kit.main;

import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ServerDelivery;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.kit.discover.DiscoverFragment;
import com.video.vchat.kit.match.MatchFragment;
import com.video.vchat.kit.match.MatchRandomActivity;
import com.video.vchat.kit.message.MessageFragment;
import com.video.vchat.kit.start.LaunchActivity;
import com.video.vchat.kit.user.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import app.api.ApiRepository;
import app.session.SessionManager;
import bus.EventBus;
import dialog.ConfirmDialog;
import dialog.RatingDialog;
import dialog.SuggestionDialog;
import dialog.ThanksDialog;
import server.Backend;
import server.BackendServer;

/**
 * The main screen, opened by the launch screen for a signed-in account whose
 * profile is complete, as a tap on the app icon opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;
    /**
     * Set by open; tests match server records against its user and IM ids.
     */
    LoginInfo me;
    /**
     * Held so tearDown can stop the activity this test built.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void tearDown() {
        // Null when open never reached the build, so nothing is torn down.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The next screen the app starts (a permission request has none), or null within 5 s. */
    Intent nextScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // A started intent without a component is skipped; the doc comment above says a
            // permission request is one.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        // Callers use the result without a null check, so a missing screen fails them at
        // getComponent.
        return null;
    }

    MainActivity open(String account) throws Exception {
        me = TestBackend.login(account + System.nanoTime());
        // A chosen language sends the launch screen to MainActivity instead of the language
        // choice.
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent main = nextScreen();
        // Fails at once if the launch screen chose another screen.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        // Four bottom-menu entries mean the server's tab list has arrived and is bound.
        waitFor(() -> activity.binding.recycler.getChildCount() == 4);
        return activity;
    }

    /**
     * Robolectric's latest dialog, so each call sees whatever dialog replaced the last.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheServersTabsSwitchesThemAndKeepsTheSessionAlive() throws Exception {
        MainActivity activity = open("job5");
        assertEquals(Arrays.asList(DiscoverFragment.class, MessageFragment.class, MineFragment.class, MatchFragment.class),
                Arrays.asList(activity.fragments.stream().map(Object::getClass).toArray()));
        assertEquals("Discover", ((TextView) activity.binding.recycler.getChildAt(0).findViewById(R.id.menu_desc_tv)).getText().toString());

        // The fourth menu entry selects page 3, the Match tab.
        activity.binding.recycler.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.pager.getCurrentItem());
        // A heartbeat at once and every umsKeepaliveIntvl (30) seconds after.
        Backend.Account account = BackendServer.backend.accounts.get(me.getUserId());
        assertEquals("foreground", account.appProcess);
        long first = account.keepalive;
        // Advances the main looper's clock by 30 s, so the keepalive timer fires without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> account.keepalive > first);

        // No conversation is on screen (another test may have left one open).
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        // A message from account "10001" to this user's IM id; the badge on the second menu entry
        // must then read "1".
        ServerDelivery.deliver("10001", me.getImId(), "Hello", null);
        waitFor(() -> {
            TextView badge = activity.binding.recycler.getChildAt(1).findViewById(R.id.menu_message_tv);
            return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString());
        });
    }

    @Test
    public void matchBarOpensTheMatchScreenUntilTheMatchEnds() throws Exception {
        MainActivity activity = open("bar");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The match bar is hidden until a match event arrives.
        assertEquals(View.GONE, activity.binding.layoutBottom.getVisibility());
        // Posting code 70002 shows the bar with the matching text; 70006 below hides it again.
        EventBus.getInstance().post(new MatchEventInfo(70002, null));
        waitFor(() -> activity.binding.layoutBottom.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.match_matching), activity.binding.titleText.getText().toString());

        activity.binding.layoutBottom.performClick();
        // A tap on the bar opens MatchRandomActivity.
        assertEquals(MatchRandomActivity.class.getName(), nextScreen().getComponent().getClassName());

        EventBus.getInstance().post(new MatchEventInfo(70006, null));
        waitFor(() -> activity.binding.layoutBottom.getVisibility() == View.GONE);
        assertTrue(activity.binding.recycler.isShown());
    }

    @Test
    public void intentPicksTabOrPageAndBackTwiceExits() throws Exception {
        MainActivity activity = open("intent");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The "tab" extra "im" selects the Message tab, and "square" selects Discover.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("tab", "im"));
        waitFor(() -> activity.fragments.get(activity.binding.pager.getCurrentItem()) instanceof MessageFragment);
        // The "/matchTab" route starts a screen instead of switching in place; that started
        // intent, delivered back as a new intent, selects the Match tab.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("route", "/matchTab"));
        controller.newIntent(nextScreen());
        waitFor(() -> activity.fragments.get(activity.binding.pager.getCurrentItem()) instanceof MatchFragment);
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("tab", "square"));
        waitFor(() -> activity.fragments.get(activity.binding.pager.getCurrentItem()) instanceof DiscoverFragment);
        // A route with a full page URL opens that page in H5Activity.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("route", BackendServer.backend.base + "/h5/guide"));
        assertEquals("com.dravano.platform.h5.H5Activity", nextScreen().getComponent().getClassName());

        // The first back press shows the exit tip and leaves the activity running; the second
        // finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.base_app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRatingLeadsToFeedbackSavedOnTheServer() throws Exception {
        open("job6");
        // The rating dialog shows on its own after open, with no tap.
        waitFor(() -> dialog() instanceof RatingDialog && dialog().isShowing());
        ((ViewGroup) dialog().findViewById(R.id.rate_star_layout)).getChildAt(1).performClick();
        // Two stars, the second child, lead to a confirm dialog, then the suggestion dialog, then
        // thanks.
        dialog().findViewById(R.id.rate_submit_button).performClick();
        waitFor(() -> dialog() instanceof ConfirmDialog);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> dialog() instanceof SuggestionDialog);
        ((EditText) dialog().findViewById(R.id.suggestion_edit)).setText("More hosts please");
        dialog().findViewById(R.id.suggestion_submit_button).performClick();
        waitFor(() -> dialog() instanceof ThanksDialog && dialog().isShowing());

        // The newest feedback record must be this user's with the typed text.
        Map<String, Object> saved = BackendServer.backend.feedback.get(BackendServer.backend.feedback.size() - 1);
        assertEquals(me.getUserId(), saved.get("userId"));
        assertEquals("More hosts please", saved.get("content"));
    }

    @Test
    public void highRatingGoesToPlayReviewWithoutFeedback() throws Exception {
        open("rate5");
        waitFor(() -> dialog() instanceof RatingDialog && dialog().isShowing());
        // Kept because later dialogs replace the latest one.
        Dialog rating = dialog();
        ((ViewGroup) rating.findViewById(R.id.rate_star_layout)).getChildAt(4).performClick();
        rating.findViewById(R.id.rate_submit_button).performClick();
        // Five stars, the fifth child, save a score of 5 for this user on the server.
        waitFor(() -> BackendServer.backend.ratings.stream().anyMatch(r -> me.getUserId().equals(r.get("userId")) && (int) r.get("score") == 5));
        // The answer closes the loading dialog; no confirm (feedback) dialog follows it.
        waitFor(() -> !dialog().isShowing());
        // Neither the rating dialog stays open nor the feedback path starts.
        assertFalse(rating.isShowing() || dialog() instanceof ConfirmDialog);
    }

    @Test
    public void rejectedSessionReturnsToLaunchLoggedOut() throws Exception {
        MainActivity activity = open("job40");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The server ends the session (a sign-in elsewhere); the next request is answered 6001.
        BackendServer.backend.tokens.remove(me.getToken());
        // The test relies on this tap sending a request that meets the removed token.
        activity.binding.recycler.getChildAt(0).performClick();
        // The rejected session takes the app back to LaunchActivity, signed out, and finishes the
        // main screen.
        assertEquals(LaunchActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imKickOutReturnsToLaunch() throws Exception {
        MainActivity activity = open("kick");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // An IM kick-out of this user ends the session the same way as a rejected token.
        ServerDelivery.kickout(me.getImId());
        assertEquals(LaunchActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
