/*
 * Checks the Mine tab for signed-in and visitor accounts. It covers the header text and counts,
 * the menu codes from the server, the screens that menu rows start, and the header reload on
 * returning to the tab. UserScreens opens the main screen and the tab for a fresh account. Screens
 * started from the tab are only read from the intent queue with AppStart.nextStarted or shadowOf,
 * not run, and the After method closes what UserScreens started.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravano.platform.h5.H5Activity;

import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.login.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import app.session.InitConfigHolder;

/** The Mine tab of a signed-in user, opened from the main screen's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void closeScreens() {
        UserScreens.close();
    }

    @Test
    public void showsTheUsersHeaderAndTheServersMenu() throws Exception {
        UserScreens screens = new UserScreens("job24");
        MineFragment mine = screens.mine;
        // The server's name for the new account is its sign-in name, longer than the 12 letters shown.
        String shown = screens.me.nickName.substring(0, 12) + "...";
        AppStart.waitFor("the header", () -> shown.contentEquals(mine.headerView.nicknameView.getText()));
        // The menu must hold exactly these codes in this order.
        assertEquals(Arrays.asList("21411", "21412", "21413", "21414", "21416"),
                mine.functionAdapter.getData().stream().map(MenuInfo::getCode).collect(Collectors.toList()));
        // A new account follows no one, so the count reads 0.
        assertEquals("0", mine.headerView.followingView.getText().toString());
    }

    @Test
    public void menuOpensSystemChatAndWebPageAndReturningReloadsTheHeader() throws Exception {
        UserScreens screens = new UserScreens("mine");
        UserScreens.tap(screens.mine.binding.recyclerView, "System notice");
        Intent chat = AppStart.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The system chat opens with the init config's system notify id as its contact.
        assertEquals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId(), chat.getStringExtra("contactId"));
        UserScreens.tap(screens.mine.binding.recyclerView, "VIP");
        assertEquals(H5Activity.class.getName(), AppStart.nextStarted().getComponent().getClassName());

        // Back from another screen: the tab shows the server's counts again.
        screens.me.following.add("10003");
        // Pausing and then resuming the main activity is what makes the tab fetch the header again
        // and pick up the follow added on the server.
        screens.mainController.pause().resume();
        AppStart.waitFor("the new count", () -> "1".contentEquals(screens.mine.headerView.followingView.getText()));
    }

    @Test
    public void visitorSeesBindButtonNoInviteEntryAndHeaderOpensNothing() throws Exception {
        UserScreens screens = new UserScreens(UserScreens.visitor());
        MineFragment mine = screens.mine;
        AppStart.waitFor("the header", () -> mine.headerView.nicknameView.length() > 0);
        assertEquals(View.VISIBLE, mine.headerView.followButton.getVisibility());
        // The visitor's menu lacks code 21413.
        assertFalse(mine.functionAdapter.getData().stream().anyMatch(m -> "21413".equals(m.getCode())));

        mine.headerView.performClick();
        // The condition holds at once; the wait only lets the header tap's effects settle before
        // checking that no screen was started.
        AppStart.waitFor("the tap", () -> true);
        assertNull(shadowOf(UserScreens.app()).getNextStartedActivity());
        mine.headerView.followButton.performClick();
        // The bind button starts a container screen whose fragment extra names BindLoginFragment,
        // the same intent BindLoginFragmentTest builds by hand.
        assertEquals(BindLoginFragment.class.getCanonicalName(), AppStart.nextStarted().getStringExtra("fragment"));
    }
}
