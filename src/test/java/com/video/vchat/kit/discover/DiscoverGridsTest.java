/*
 * Drives the Discover tab's Like and Popular grids through DiscoverTab, which launches the app for
 * a new account, waits for the three Discover sub-tabs and drains earlier activity starts. Each
 * test then taps rows with item, tap and pullUp, and reads the activity each tap starts with
 * nextActivity. The second test changes the shared server's host accounts, so it puts them back in
 * a finally block for the other tests in the process.
 */
package com.video.vchat.kit.discover;

import static com.video.vchat.kit.discover.DiscoverTab.item;
import static com.video.vchat.kit.discover.DiscoverTab.nextActivity;
import static com.video.vchat.kit.discover.DiscoverTab.pullUp;
import static com.video.vchat.kit.discover.DiscoverTab.tap;
import static com.video.vchat.kit.discover.DiscoverTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.video.vchat.R;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import server.Backend;
import server.BackendServer;

/** The Like and Popular sub-tabs: grids of the server's hosts. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverGridsTest {

    @Test
    public void gridsOpenProfilesStartACallAndLoadTheNextPage() throws Exception {
        // The constructor appends System.nanoTime to this name, so each run signs in a new
        // account.
        DiscoverTab tab = new DiscoverTab("job11");
        // Sub-tab order is Like at 0, the Discover feed at 1 and Popular at 2.
        DiscoverLikeFragment like = (DiscoverLikeFragment) tab.discover.fragments.get(0);
        // item waits up to 10 s until row 0 is bound and has a click listener; a click on an
        // unbound row would start nothing.
        item(like.binding.recyclerView, 0).performClick();
        Intent profile = nextActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(like.adapter.getData().get(0).getUserId(), profile.getStringExtra("userId"));

        // tap finds the TextView reading "Popular", climbs to its nearest clickable parent, clicks
        // it and idles the main looper so the page switch happens.
        tap(tab.discover.binding.magicIndicator, "Popular");
        DiscoverPopularFragment popular = (DiscoverPopularFragment) tab.discover.fragments.get(2);
        View card = item(popular.binding.recyclerView, 0);
        // The card's call button carries the host in a ReqCallInfo under "callInfo", while a click
        // on the card itself opens the profile.
        card.findViewById(R.id.tv_video_call).performClick();
        Intent call = nextActivity();
        assertEquals(ChatVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(popular.adapter.getData().get(0).getUserId(), ((ReqCallInfo) call.getSerializableExtra("callInfo")).getToUserId());
        card.performClick();
        assertEquals(popular.adapter.getData().get(0).getUserId(), nextActivity().getStringExtra("userId"));

        // The first page holds 20 rows; the wait below for 22 shows the next page adds 2.
        assertEquals(20, popular.adapter.getData().size());
        // Scrolling to the last row and idling lays the list out at its end, so the drag reads as
        // load-more rather than as a scroll.
        popular.binding.recyclerView.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag is a DOWN 10 px above the bottom, four MOVEs of 100 px each 20 ms apart, then
        // an UP 400 px higher.
        pullUp(popular.binding.refreshLayout);
        waitFor(() -> popular.adapter.getData().size() == 22);
    }

    @Test
    public void likeGridComingBackAfterTheSecondPageShowsTheFirstPage() throws Exception {
        DiscoverTab tab = new DiscoverTab("likeBack");
        DiscoverLikeFragment like = (DiscoverLikeFragment) tab.discover.fragments.get(0);
        waitFor(() -> like.adapter.getData().size() == 20);
        // Kept to check that the reload after coming back starts again at page one.
        String first = like.adapter.getData().get(0).getUserId();
        like.binding.recyclerView.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(like.binding.refreshLayout);
        waitFor(() -> like.adapter.getData().size() == 22);

        // Pausing and stopping MainActivity, then restarting it, takes the app to the background
        // and back; the grid must drop its 22 rows and reload the first 20.
        tab.mainScreen.pause().stop();
        tab.mainScreen.restart().start().resume();
        waitFor(() -> like.adapter.getData().size() == 20 && first.equals(like.adapter.getData().get(0).getUserId()));

        // With no host left on the server, coming back empties the grid.
        List<Backend.Account> hosts = BackendServer.backend.accounts.values().stream().filter(a -> a.provider).collect(Collectors.toList());
        // The provider flag lives on the process-wide backend, so clearing it affects every later
        // test until it is set back.
        hosts.forEach(a -> a.provider = false);
        try {
            tab.mainScreen.pause().stop();
            tab.mainScreen.restart().start().resume();
            waitFor(() -> like.adapter.getData().isEmpty());
        } finally {
            // Restored even when the wait fails, so later tests still find hosts.
            hosts.forEach(a -> a.provider = true);
        }
    }
}
