/*
 * Robolectric tests of NimManager that push server events through ServerDelivery and check what
 * the app does. The InviteEventInfo objects posted on the EventBus are collected in events and
 * compared by their codes. The first test checks that the IM account follows the app login. Three
 * channel-close notices must yield exactly codes 70008 then 70009, and a kickout must bring back
 * LaunchActivity with the session logged out. The second test sends five signalling events and
 * expects three call events, coded 70007, 70004 and 70008.
 */
package e9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ServerDelivery;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.message.MessageFragmentTest;
import com.video.vchat.kit.start.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import app.api.ApiRepository;
import app.session.SessionManager;
import bus.EventBus;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class NimManagerTest {

    /**
     * Written by the bus subscriber and read by the test thread; copy-on-write lets codes()
     * iterate while an add happens.
     */
    final List<InviteEventInfo> events = new CopyOnWriteArrayList<>();
    Disposable subscription;
    String me;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        me = TestBackend.login("job38" + System.nanoTime()).getImId();
        // Subscribes after login and collects every InviteEventInfo posted until tearDown disposes
        // the subscription, so a later test's events do not land here.
        subscription = EventBus.getInstance().toObservable(InviteEventInfo.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    String codes() {
        // For example, two events coded 70008 and 70009 give "[70008, 70009]", the form the
        // assertions compare.
        return events.stream().map(InviteEventInfo::getEventCode).collect(Collectors.toList()).toString();
    }

    static String closeNotice(String reason) {
        // For reason "timeout" this gives an RTC_CHANNEL_CLOSE notice for channel vchat7 with
        // reason "timeout".
        return "{\"eventType\":\"RTC_CHANNEL_CLOSE\",\"payload\":{\"channelName\":\"vchat7\",\"reason\":\"" + reason + "\"}}";
    }

    @Test
    public void imSessionFollowsTheAppSessionUntilKickedOut() {
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        AppStart.until(MainActivity.class);
        // Once the main screen is reached, the IM SDK must be logged in with the imId that the
        // backend login returned.
        assertEquals(me, NIMClient.getCurrentAccount());
        assertEquals(me, NimManager.getInstance().buildLoginInfo().getAccount());

        ServerDelivery.notify(me, closeNotice("timeout"));
        ServerDelivery.notify(me, closeNotice("noBalance"));
        ServerDelivery.notify(me, closeNotice("close"));
        // After waiting for two events, the exact comparison below also fails if a third code has
        // already arrived.
        AppStart.waitFor("the close notices", () -> events.size() >= 2);
        assertEquals("[70008, 70009]", codes());
        assertEquals("vchat7", events.get(1).getChannelInfo().getRtcChannelName());

        ServerDelivery.kickout(me);
        // After the kickout, the launch screen must be started again and the app session logged
        // out.
        MessageFragmentTest.started(LaunchActivity.class);
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void signallingPostsOnlyTheCallEvents() {
        ChannelBaseInfo channel = new ChannelBaseInfo("vchat8");
        ServerDelivery.signal(me, new ChannelCommonEvent(channel, SignallingEventType.CANCEL_INVITE, null));
        ServerDelivery.signal(me, new InviteAckEvent(channel, InviteAckStatus.REJECT, "{\"rtcChannelName\":\"vchat8\"}"));
        ServerDelivery.signal(me, new ChannelCommonEvent(null, SignallingEventType.CLOSE, null));
        ServerDelivery.signal(me, new ChannelCommonEvent(channel, SignallingEventType.CLOSE, null));
        ServerDelivery.signal(me, new InviteAckEvent(channel, InviteAckStatus.ACCEPT, null));
        // Waits for three events; the asserts then require exactly those codes, a vchat8 channel
        // on the second and no channel info on the third.
        AppStart.waitFor("the call events", () -> events.size() >= 3);

        assertEquals("[70007, 70004, 70008]", codes());
        assertEquals("vchat8", events.get(1).getChannelInfo().getRtcChannelName());
        assertNull(events.get(2).getChannelInfo());
    }
}
