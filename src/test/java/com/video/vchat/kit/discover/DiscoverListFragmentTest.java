/*
 * Exercises the Discover feed sub-tab, reached by tapping its "Discover" title, against the test
 * server. The tests cover following and calling a host, the taps that open the profile, the video
 * and the photo preview, paging with pull-up, and the two error codes the view model reports. Each
 * test builds its own DiscoverTab, which gives it a new account and drains earlier activity
 * starts, so nextActivity returns only what the tap under test started.
 */
package com.video.vchat.kit.discover;

import static com.video.vchat.kit.discover.DiscoverTab.item;
import static com.video.vchat.kit.discover.DiscoverTab.nextActivity;
import static com.video.vchat.kit.discover.DiscoverTab.pullUp;
import static com.video.vchat.kit.discover.DiscoverTab.tap;
import static com.video.vchat.kit.discover.DiscoverTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.view.video.VideoActivity;
import com.video.vchat.R;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.BusyDialog;

@RunWith(RobolectricTestRunner.class)
public class DiscoverListFragmentTest {

    /**
     * The feed is the second of the three sub-tabs; the tap idles the looper so the page is
     * selected before the cast.
     */
    private static DiscoverListFragment openFeed(DiscoverTab tab) {
        tap(tab.discover.binding.magicIndicator, "Discover");
        return (DiscoverListFragment) tab.discover.fragments.get(1);
    }

    @Test
    public void followSavedOnTheServerAndCallStarted() throws Exception {
        DiscoverTab tab = new DiscoverTab("job10");
        DiscoverListFragment feed = openFeed(tab);
        // Waiting for row 0 also waits for the first page to arrive, so getData below is filled.
        View page = item(feed.binding.recyclerView, 0);
        DiscoverInfo host = feed.listAdapter.getData().get(0);
        assertEquals(host.getNickName(), ((TextView) page.findViewById(R.id.name)).getText().toString());

        page.findViewById(R.id.iv_follow).performClick();
        // Checks both the server's record of this account's follows and the row hiding its follow
        // icon; either alone could pass while the other is lost.
        waitFor(() -> tab.me.following.contains(host.getUserId()) && page.findViewById(R.id.icon_like).getVisibility() == View.GONE);

        page.findViewById(R.id.iv_start_video_call).performClick();
        Intent call = nextActivity();
        assertEquals(ChatVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(host.getUserId(), ((ReqCallInfo) call.getSerializableExtra("callInfo")).getToUserId());
    }

    @Test
    public void tapsOpenTheProfileTheVideoAndThePictures() throws Exception {
        DiscoverListFragment feed = openFeed(new DiscoverTab("feedTaps"));
        View page = item(feed.binding.recyclerView, 0);
        DiscoverInfo host = feed.listAdapter.getData().get(0);

        page.performClick();
        Intent profile = nextActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(host.getUserId(), profile.getStringExtra("userId"));

        // The video view opens VideoActivity with the host's video face as its "url" extra.
        page.findViewById(R.id.video_view).performClick();
        Intent video = nextActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(host.getVideoFace(), video.getStringExtra("url"));

        // With an album of 3 photos, last is 2; the preview must then have 3 pages and open on
        // page 2.
        int last = host.getAlbum().size() - 1;
        item(page.findViewById(R.id.photos), last).performClick();
        // Idling lets the preview dialog show before its window is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // find walks the dialog's view tree depth-first and returns the first ViewPager.
        ViewPager preview = (ViewPager) DiscoverTab.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertEquals(host.getAlbum().size(), preview.getAdapter().getCount());
        assertEquals(last, preview.getCurrentItem());
    }

    @Test
    public void pullUpAtTheEndLoadsTheNextPageAndAnEmptyPageIsAskedAgain() throws Exception {
        DiscoverListFragment feed = openFeed(new DiscoverTab("feedPages"));
        // Called only to wait until the first page is shown.
        item(feed.binding.recyclerView, 0);
        assertEquals(20, feed.listAdapter.getData().size());
        feed.binding.recyclerView.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();

        pullUp(feed.binding.refreshLayout);
        waitFor(() -> feed.listAdapter.getData().size() == 22);
        feed.binding.recyclerView.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        // This second pull asks for page 3, which the server answers with no rows.
        pullUp(feed.binding.refreshLayout);
        // pageNum is already 3 at the moment of the pull, before any answer arrives.
        assertEquals(3, feed.viewModel.pageNum);
        // Once the empty answer arrives, pageNum drops back to 2, so the next pull asks for page 3
        // again instead of skipping it.
        waitFor(() -> feed.viewModel.pageNum == 2);
        assertEquals(22, feed.listAdapter.getData().size());
    }

    @Test
    public void lowBalanceOpensRechargeAndBusyShowsTheBusyDialog() throws Exception {
        DiscoverListFragment feed = openFeed(new DiscoverTab("feedErrors"));
        // Waits for the feed to be shown before errors are posted to its view model.
        item(feed.binding.recyclerView, 0);

        // Code 4002 opens H5Activity on the recharge page.
        feed.viewModel.errorEvent.setValue(new ErrorItem(4002, "Insufficient balance"));
        Intent recharge = nextActivity();
        assertEquals(H5Activity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getStringExtra("url").contains("/h5/recharge"));

        feed.viewModel.errorEvent.setValue(new ErrorItem(4003, "Busy"));
        // Code 4003 shows a BusyDialog, which appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BusyDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
