package com.video.vchat.kit.match;

import static com.video.vchat.kit.match.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravano.platform.h5.H5Activity;
import com.video.vchat.R;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.Backend;
import server.BackendServer;

/** The Match tab and the random-match screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** A tap on the tab joins the server's queue and opens the match screen on that entry. */
    @Test
    public void matchTabJoinsTheServerQueue() throws Exception {
        Backend.Account user = run.signIn("job7");

        run.startMatchTab().binding.layoutRoot.performClick();
        Intent intent = run.waitForActivity(MatchRandomActivity.class);

        assertSame(user, BackendServer.backend.queue.get(intent.getStringExtra("id")));
    }

    /** Without match cards (4001) the tap joins no queue and opens the page that sells them. */
    @Test
    public void noCardsOpensTheCardsPage() throws Exception {
        Backend.Account user = run.signIn("nocards");
        user.matchCards = 0;

        run.startMatchTab().binding.layoutRoot.performClick();
        run.waitForActivity(H5Activity.class, page -> page.getStringExtra("url").contains("/h5/matchCards"));

        assertFalse(BackendServer.backend.queue.containsValue(user));
    }

    /** The screen shows the server's queue position; the server's pairing notice over RTM opens the call on its channel. */
    @Test
    public void randomMatchOpensTheCallTheServerPaired() throws Exception {
        Backend.Account user = run.signIn("job8");
        run.startMatchTab().binding.layoutRoot.performClick();
        MatchRandomActivity activity = run.start(run.waitForActivity(MatchRandomActivity.class), MatchRandomActivity.class);
        waitUntil(() -> activity.binding.queueIndexText.getVisibility() == View.VISIBLE);
        int index = new ArrayList<>(BackendServer.backend.queue.values()).indexOf(user) + 1;
        assertEquals(index + activity.getString(R.string.match_numbers), activity.binding.queueIndexText.getText().toString());

        run.hostsOnline();
        Intent call = run.waitForActivity(ChatVideoActivity.class);

        TalkChannelInfo channel = (TalkChannelInfo) call.getSerializableExtra("talkChannelInfo");
        Backend.Channel paired = BackendServer.backend.channels.get(channel.getId());
        assertSame(user, paired.from);
        assertEquals(BackendServer.backend.channelName(paired), channel.getRtcChannelName());
    }

    /** Minimized to the main screen's bar and opened again from it, the match is cancelled on the server. */
    @Test
    public void cancelFromTheBarLeavesTheServerQueue() throws Exception {
        Backend.Account user = run.signIn("cancel");
        MainActivity main = matchOnTheBar();

        main.binding.layoutBottom.performClick();
        MatchRandomActivity again = run.start(run.waitForActivity(MatchRandomActivity.class), MatchRandomActivity.class);
        again.binding.cancelButton.performClick();
        waitUntil(again::isFinishing);

        assertFalse(BackendServer.backend.queue.containsValue(user));
    }

    /** Starts a match and minimizes it to the main screen's bar. */
    private MainActivity matchOnTheBar() throws Exception {
        MatchFragment tab = run.startMatchTab();
        tab.binding.layoutRoot.performClick();
        MatchRandomActivity first = run.start(run.waitForActivity(MatchRandomActivity.class), MatchRandomActivity.class);
        first.binding.closeButton.performClick();
        run.end(first);
        MainActivity main = (MainActivity) tab.getActivity();
        waitUntil(() -> main.binding.layoutBottom.getVisibility() == View.VISIBLE);
        return main;
    }

    /** Paired while minimized, the bar shows both faces for a second before the call opens. */
    @Test
    public void pairedWhileMinimizedOpensTheCallAfterTheBarShowsBothFaces() throws Exception {
        run.signIn("barPaired");
        MainActivity main = matchOnTheBar();

        run.hostsOnline();
        waitUntil(() -> main.binding.imageRight.getVisibility() == View.VISIBLE);
        for (Intent next; (next = shadowOf(run.app).getNextStartedActivity()) != null; ) {
            assertNotEquals(ChatVideoActivity.class.getName(), next.getComponent().getClassName());
        }
        run.waitForActivity(ChatVideoActivity.class);
    }
}
