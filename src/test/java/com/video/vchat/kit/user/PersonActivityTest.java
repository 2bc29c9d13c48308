package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.video.vchat.kit.login.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.BackendServer;

/** Another user's profile (job 22), opened with the intent PersonActivity.start builds for it. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    @Test
    public void showsTheHostFollowsAndLeavingWithoutCallSendsSalesCallAndMessage() throws Exception {
        UserScreens screens = new UserScreens("job22");
        System.out.println("T " + System.currentTimeMillis() + " UserScreens screens = new UserScreens(j");
        Backend.Account me = screens.me;
        System.out.println("T " + System.currentTimeMillis() + " Backend.Account me = screens.me;");
        Backend backend = BackendServer.backend;
        System.out.println("T " + System.currentTimeMillis() + " Backend backend = BackendServer.backend;");
        Backend.Account host = backend.accounts.get("10002");
        System.out.println("T " + System.currentTimeMillis() + " Backend.Account host = backend.accounts.");
        host.online = 1;
        System.out.println("T " + System.currentTimeMillis() + " host.online = 1;");
        PersonActivity.start(screens.main, host.userId);
        System.out.println("T " + System.currentTimeMillis() + " PersonActivity.start(screens.main, host.");
        PersonActivity person = UserScreens.next(PersonActivity.class);
        System.out.println("T " + System.currentTimeMillis() + " PersonActivity person = UserScreens.next");
        AppStart.waitFor("the profile", () -> host.nickName.contentEquals(person.binding.tvNickName.getText()));
        System.out.println("T " + System.currentTimeMillis() + " AppStart.waitFor(the profile, () -> ho");
        assertEquals(host.album.size() + 1, person.mediaAdapter.getRealCount());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(host.album.size() + 1, pers");
        assertEquals(host.tags.size(), person.labelAdapter.getData().size());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(host.tags.size(), person.la");

        person.binding.tvFollow.performClick();
        System.out.println("T " + System.currentTimeMillis() + " person.binding.tvFollow.performClick();");
        AppStart.waitFor("the follow", () -> me.following.contains(host.userId) && backend.fans(host).contains(me));
        System.out.println("T " + System.currentTimeMillis() + " AppStart.waitFor(the follow, () -> me.");

        person.binding.ivBack.performClick();
        System.out.println("T " + System.currentTimeMillis() + " person.binding.ivBack.performClick();");
        AppStart.waitFor("the sales call and message", () -> person.isFinishing()
                && backend.salesCalls.values().stream().anyMatch(c -> c[0] == host && c[1] == me)
                && backend.strategyRecords.values().stream().anyMatch(r -> r[0] == host && r[1] == me));
    }
}
