/*
 * Checks another user's profile screen against the test backend. It covers what the screen shows,
 * follow, chat, call, the album preview, block and unblock, and an unknown user. It also covers
 * the sales call and strategy message the server records when the user leaves. setUp starts the
 * backend and grants permissions before each test builds its UserScreens. open starts the profile
 * through PersonActivity.start and runs the intent it queues, and openProfile also waits for the
 * host's name to show. salesCallOrMessage reads the backend's two record maps, whose array values
 * hold the host first and the user second.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.video.vchat.R;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.login.AppStart;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialog.BlockDialog;
import server.Backend;
import server.BackendServer;

/** Another user's profile, opened with the intent PersonActivity.start builds for it. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    @After
    public void closeScreens() {
        UserScreens.close();
    }

    /**
     * The shared backend; tests compare the accounts in it by reference.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        UserScreens.start();
        backend = BackendServer.backend;
    }

    /**
     * PersonActivity.start only queues the intent from the main screen; next builds and runs the
     * activity.
     */
    static PersonActivity open(UserScreens screens, String userId) {
        PersonActivity.start(screens.main, userId);
        return UserScreens.next(PersonActivity.class);
    }

    /** Opens the host's profile and waits until it shows the host's name. */
    static PersonActivity openProfile(UserScreens screens, Backend.Account host) {
        PersonActivity person = open(screens, host.userId);
        AppStart.waitFor("the profile", () -> host.nickName.contentEquals(person.binding.tvNickName.getText()));
        return person;
    }

    /** Whether the server has a sales call or a strategy message from the host to the user. */
    boolean salesCallOrMessage(Backend.Account host, Backend.Account user) {
        // Accounts are compared with ==, so host and user must be the same objects the backend's
        // accounts map holds.
        return backend.salesCalls.values().stream().anyMatch(c -> c[0] == host && c[1] == user)
                || backend.strategyRecords.values().stream().anyMatch(r -> r[0] == host && r[1] == user);
    }

    @Test
    public void showsTheHostFollowsAndLeavingWithoutCallSendsSalesCallAndMessage() throws Exception {
        UserScreens screens = new UserScreens("job22");
        Backend.Account me = screens.me;
        Backend.Account host = backend.accounts.get("10002");
        host.online = 1; // free to take the sales call
        PersonActivity person = openProfile(screens, host);
        // The media adapter holds one item more than the host's album.
        assertEquals(host.album.size() + 1, person.mediaAdapter.getRealCount());
        assertEquals(host.tags.size(), person.labelAdapter.getData().size());

        person.binding.tvFollow.performClick();
        // A follow must show on both sides: in the user's following set and among the host's fans.
        AppStart.waitFor("the follow", () -> me.following.contains(host.userId) && backend.fans(host).contains(me));

        person.binding.ivBack.performClick();
        // Leaving without chatting or calling must finish the page and leave both a sales call and
        // a strategy record from this host to this user.
        AppStart.waitFor("the sales call and message", () -> person.isFinishing()
                && backend.salesCalls.values().stream().anyMatch(c -> c[0] == host && c[1] == me)
                && backend.strategyRecords.values().stream().anyMatch(r -> r[0] == host && r[1] == me));
    }

    @Test
    public void chatAndCallOpenTheirScreensAndLeavingAfterACallSendsNothing() throws Exception {
        UserScreens screens = new UserScreens("call");
        Backend.Account host = backend.accounts.get("10001");
        PersonActivity person = openProfile(screens, host);

        // Opening chat and call before leaving is what makes the exit below send nothing.
        person.binding.ivChat.performClick();
        Intent chat = AppStart.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(host.userId, chat.getStringExtra("contactId"));
        person.binding.ivCall.performClick();
        assertEquals(ChatVideoActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());

        person.binding.ivBack.performClick();
        AppStart.waitFor("the page to close", person::isFinishing);
        Thread.sleep(500); // time for any request to reach the server
        assertFalse(salesCallOrMessage(host, screens.me));
    }

    @Test
    public void albumStripTurnsTheBannerToItsPageWhoseImageOpensThePreview() throws Exception {
        PersonActivity person = open(new UserScreens("album"), "10001");
        // This host's album strip shows three entries; the third is tapped.
        AppStart.waitFor("the album strip", () -> person.binding.rvAlbum.getChildCount() == 3);

        person.binding.rvAlbum.getChildAt(2).performClick();
        // The holder for page 2 can be null until the banner binds it, so the wait checks both the
        // page and the holder.
        AppStart.waitFor("the page", () -> person.binding.banner.getCurrentItem() == 2 && person.mediaAdapter.getHolders().get(2) != null);
        person.mediaAdapter.getHolders().get(2).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void blockDialogBlocksAndThenUnblocks() throws Exception {
        UserScreens screens = new UserScreens("block");
        Backend.Account host = backend.accounts.get("10003");
        PersonActivity person = openProfile(screens, host);

        person.binding.ivMenu.performClick();
        // The menu opens a BlockDialog whose block text toggles: the first tap blocks, and the
        // next tap unblocks.
        BlockDialog dialog = (BlockDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.more_block_text).performClick();
        AppStart.waitFor("the block", () -> screens.me.blocked.contains(host.userId));
        AppStart.waitFor("the toast", () -> person.getString(R.string.block_success).equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(500); // a tap on the same button within 500 ms is dropped
        person.binding.ivMenu.performClick();
        ((BlockDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.more_block_text).performClick();
        AppStart.waitFor("the unblock", () -> !screens.me.blocked.contains(host.userId));
    }

    @Test
    public void unknownUserShowsTheServersErrorAndLeavingSendsNothing() throws Exception {
        UserScreens screens = new UserScreens("unknown");
        PersonActivity person = open(screens, "99999");
        AppStart.waitFor("the error", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // Counted after the error shows, so the follow and leave below must add no records.
        int calls = backend.salesCalls.size() + backend.strategyRecords.size();

        person.binding.tvFollow.performClick();
        person.binding.ivBack.performClick();
        AppStart.waitFor("the page to close", person::isFinishing);
        assertEquals(calls, backend.salesCalls.size() + backend.strategyRecords.size());
        // After both taps, the latest toast is the missing-user text rather than the server's
        // error.
        assertEquals(person.getString(R.string.base_user_info_missing), ShadowToast.getTextOfLatestToast());
    }
}
