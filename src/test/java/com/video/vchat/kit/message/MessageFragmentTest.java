/*
 * Exercises the Messages tab end to end against the test backend. openMessagesTab signs a new
 * account in, has the server deliver IM messages to it, starts the app through AppStart up to
 * MainActivity and opens the second tab once its list has rows. started and row are shared
 * helpers, and VideoRecordFragmentTest reuses openMessagesTab and started. The one test checks the
 * order of conversations and their unread counts, a new arrival moving its conversation to the
 * top, the banner opening the recharge page and a tapped row opening the chat.
 */
package com.video.vchat.kit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravano.platform.h5.H5Activity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ServerDelivery;
import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiRepository;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Signs in, lets the server deliver the given messages (from, text), starts the app and opens the Messages tab. */
    static MessageFragment openMessagesTab(String account, String... messages) throws Exception {
        // The IM id returned by the login is the address the deliveries below go to; setting the
        // language tag completes the profile, so the start lands on the main screen rather than
        // the language screen.
        String me = TestBackend.login(account).getImId();
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        // Arguments are read in pairs (sender, text), so an odd count makes messages[i + 1] run
        // past the end and throw.
        for (int i = 0; i < messages.length; i += 2) {
            ServerDelivery.deliver(messages[i], me, messages[i + 1], null);
            // Spaces the deliveries in time so that a later argument pair is also the later
            // message, which the newest-first assertions depend on.
            Thread.sleep(2);
        }
        MainActivity main = AppStart.until(MainActivity.class);
        // The bottom bar has four tab items; index 1 is Messages, matching fragments.get(1) below.
        AppStart.waitFor("the tabs", () -> main.binding.recycler.getChildCount() == 4);
        main.binding.recycler.getChildAt(1).performClick();
        MessageFragment fragment = (MessageFragment) main.fragments.get(1);
        // Both conditions are needed: the fragment resumed and at least one conversation row laid
        // out, so row() has a child to read.
        AppStart.waitFor("the Messages tab", () -> fragment.isResumed() && fragment.binding.recyclerView.getChildCount() > 0);
        // What the main screen opened by itself (its pops) is not the user's doing.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
        }
        return fragment;
    }

    /** The next screen of the given type the app starts, past the others it opens meanwhile. */
    public static Intent started(Class<?> screen) {
        // Drains started intents one by one, discarding any whose component class differs from the
        // wanted screen.
        Intent next;
        do {
            next = AppStart.nextStarted();
        } while (!next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /**
     * Joins a row's last message text and its unread badge, e.g. "Still there? 2" for two unread
     * messages from 10002.
     */
    static String row(MessageFragment fragment, int position) {
        return ((TextView) fragment.binding.recyclerView.getChildAt(position).findViewById(R.id.message_content_text)).getText()
                + " " + ((TextView) fragment.binding.recyclerView.getChildAt(position).findViewById(R.id.message_unread_view)).getText();
    }

    @Test
    public void listsConversationsNewestFirstAndMovesAnArrivingOneUp() throws Exception {
        // 10001 sends one message, 10000 a welcome and 10002 two, so 10002 is newest with 2 unread
        // and 10001 follows with 1.
        MessageFragment fragment = openMessagesTab("job12" + System.nanoTime(),
                "10001", "Hi from Alice", "10000", "Welcome", "10002", "Hi from Bianca", "10002", "Still there?");
        MainActivity main = (MainActivity) fragment.getActivity();
        // The system notices' conversation is not listed.
        assertEquals(2, fragment.binding.recyclerView.getChildCount());
        assertEquals("Still there? 2", row(fragment, 0));
        assertEquals("Hi from Alice 1", row(fragment, 1));

        // A third party's arrival from 10001 makes it newest again, now with 2 unread, pushing
        // 10002 to the second row.
        ServerDelivery.deliver("10001", NIMClient.getCurrentAccount(), "Are you free?", null);
        AppStart.waitFor("the new message on top", () -> row(fragment, 0).equals("Are you free? 2"));
        assertEquals("Still there? 2", row(fragment, 1));
        // The tab badge sums the listed conversations' unread counts: 2 from 10001 plus 2 from
        // 10002 gives 4.
        assertEquals(4, main.menuList.get(1).getMsgCount());
        AppStart.waitFor("the ads banner", () -> fragment.binding.bannerView.getVisibility() == View.VISIBLE);
        ((ViewGroup) fragment.binding.bannerView.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        // The first banner page opens the web screen on the recharge page.
        assertTrue(started(H5Activity.class).getStringExtra("url").contains("/h5/recharge"));

        View top = fragment.binding.recyclerView.getChildAt(0);
        // A raw down and up 10 px inside the top row go through the list's own touch handling,
        // rather than a performClick on the row view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            fragment.binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, top.getX() + 10, top.getY() + 10, 0));
        }
        // The top row is 10001 after the arrival above, so its chat is the one opened.
        assertEquals("10001", started(ChatActivity.class).getStringExtra("contactId"));
    }
}
