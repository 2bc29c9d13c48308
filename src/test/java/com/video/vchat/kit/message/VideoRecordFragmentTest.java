/*
 * Tests the call-records list reached from the Messages tab. The server is given 25 ended calls
 * from the current user, and an RTM red-dot notice makes the tab show its dot. A click opens the
 * records in a ContainerActivity, where the test reads a page of 20 and then 5, pulls past the end
 * and refreshes. It then opens a profile from the newest record and checks the dot goes once the
 * records screen pauses.
 */
package com.video.vchat.kit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dravano.platform.base.ContainerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import server.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void listsTheCallOrdersPageByPageAndClearsTheRedDot() throws Exception {
        String account = "job13" + System.nanoTime();
        // One delivered message gives the tab a row, which openMessagesTab waits for before
        // returning.
        MessageFragment messages = MessageFragmentTest.openMessagesTab(account, "10001", "Hi");
        Backend backend = BackendServer.backend;
        // The backend account behind the signed-in IM user, used as the caller of every channel
        // below.
        Backend.Account me = backend.account(NIMClient.getCurrentAccount());
        // Creates 25 calls, each stopped as cancelled: i 0 to 23 go to 10001 and the last, i = 24,
        // to 10002, so the newest record is 10002's.
        for (int i = 0; i < 25; i++) {
            backend.stop(backend.channel(me, backend.account(i == 24 ? "10002" : "10001"), "1", null, 0), "cancelled", null);
        }
        // The red-dot notice names the call-records key, which the Messages tab shows as its
        // titleText.
        backend.rtm(me, "APP_RED_DOT", Collections.singletonList("USER_RTC_CALL_RECORDS"));
        AppStart.waitFor("the red dot", () -> messages.binding.titleText.getVisibility() == View.VISIBLE);

        messages.binding.frameContainer.performClick();
        // The click only records an intent, so the test builds the container screen from that
        // intent to get the list fragment.
        ActivityController<ContainerActivity> records = Robolectric.buildActivity(ContainerActivity.class,
                MessageFragmentTest.started(ContainerActivity.class)).setup();
        VideoRecordFragment fragment = (VideoRecordFragment) records.get().getSupportFragmentManager().getFragments().get(0);
        // A first page holds 20 records, so 25 calls split as 20 then 5.
        AppStart.waitFor("the first page", () -> fragment.adapter.getData().size() == 20);
        assertEquals("Bianca", ((TextView) fragment.binding.recyclerView.getChildAt(0).findViewById(R.id.record_name_text)).getText());
        fragment.binding.refreshLayout.autoLoadMore();
        AppStart.waitFor("the second page", () -> fragment.adapter.getData().size() == 25);
        // Past the end the list stays and the next pull asks the same page again; a refresh starts over.
        assertTrue(fragment.binding.refreshLayout.autoLoadMore());
        AppStart.waitFor("the empty page", () -> fragment.viewModel.pageIndex == 2);
        assertEquals(25, fragment.adapter.getData().size());
        fragment.binding.refreshLayout.autoRefresh();
        AppStart.waitFor("the first page again", () -> fragment.adapter.getData().size() == 20);

        fragment.binding.recyclerView.getChildAt(0).performClick();
        // The newest record (10002) opens that user's profile.
        assertEquals("10002", MessageFragmentTest.started(PersonActivity.class).getStringExtra("userId"));
        // The dot is expected to clear once the records screen pauses, so the test drives that
        // pause by hand.
        records.pause();
        AppStart.waitFor("the red dot cleared", () -> messages.binding.titleText.getVisibility() == View.GONE);
    }
}
