/*
 * Tests of call endings other than a normal answer and hang-up. Each test uses one or more
 * CallPeer objects as the other party, with their own rtm and rtc clients and an events list, and
 * checks both the app's screens and the backend's channel or sales call records. reset runs before
 * and after every test so that no call or peer state is shared between tests.
 */
package com.video.vchat.kit.chat;

import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.video.vchat.R;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.kit.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.api.ApiRepository;
import dialog.BusyDialog;
import server.Backend;
import server.BackendServer;

/** The ways a call ends other than an answer and a hang-up: refusal, timeouts, cancels, a second call, the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallBranchesTest {

    /**
     * Having both annotations on reset makes it run before and after every test, so a failed test
     * cannot leave a call open for the next one.
     */
    @Before
    @After
    public void reset() throws Exception {
        CallPeer.reset();
    }

    @Test
    public void refusedCallShowsTheBusyDialogWhichClosesTheCall() throws Exception {
        CallPeer peer = new CallPeer("refuser");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("caller"));
        // The refusal is sent to the server with reason "1" and through RTM for the invitation the
        // peer received, so both the app's server state and its RTM listener see it.
        peer.api("/api/v1/rtc/channel/rejectInvite", "id", call.channelInfo.getId(), "reason", "1");
        peer.rtm.getRtmCallManager().refuseRemoteInvitation(peer.invitation, null);

        waitFor("the busy dialog", () -> ShadowDialog.getLatestDialog() instanceof BusyDialog && ShadowDialog.getLatestDialog().isShowing());
        ((BusyDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void unansweredCallIsCancelledWhenItTimesOut() throws Exception {
        CallPeer peer = new CallPeer("silent");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("caller"));
        Backend.Channel channel = BackendServer.backend.channels.get(call.channelInfo.getId());

        // Moving the main looper clock forward 30 seconds makes the ring timeout fire without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("the cancel on the server", () -> "cancelled".equals(channel.state));
        // The cancel that the timeout sends uses reason "2", while the explicit refusals and
        // cancels in these tests send "1".
        assertEquals("2", channel.reason);
        assertTrue(peer.events.contains("onRemoteInvitationCanceled"));
        waitFor("the call screen to close", call::isFinishing);
    }

    @Test
    public void ringingScreenRefusesOnHangUpAndClosesWhenTheCallerCancels() throws Exception {
        CallPeer peer = new CallPeer("ringer");
        CallPeer.startMain("callee");
        JsonObject first = peer.call();
        ChatCallActivity ringing = CallPeer.startNext(ChatCallActivity.class);
        // Hanging up on the ringing screen refuses the call: the peer gets the RTM refusal and the
        // server marks the channel rejected.
        ringing.binding.hangUpButton.performClick();
        waitFor("the refusal", () -> peer.events.contains("onLocalInvitationRefused"));
        assertEquals("rejected", BackendServer.backend.channels.get(first.get("id").getAsString()).state);
        assertTrue(ringing.isFinishing());

        // The second call is cancelled on the server first. The ringing screen is then opened, and
        // the RTM cancel of the invitation the peer sent is what closes it.
        peer.api("/api/v1/rtc/channel/cancelInvite", "id", peer.call().get("id").getAsString(), "reason", "1");
        ChatCallActivity again = CallPeer.startNext(ChatCallActivity.class);
        peer.rtm.getRtmCallManager().cancelLocalInvitation(peer.sent, null);
        waitFor("the ringing screen to close", again::isFinishing);
    }

    @Test
    public void callDuringACallShowsTheIncomingDialogWhichRefusesOrSwitchesToIt() throws Exception {
        CallPeer peer = new CallPeer("talker");
        CallPeer other = new CallPeer("other");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("busy"));
        peer.answer(call);

        // A second account calls while the first call is connected.
        JsonObject refused = other.call();
        waitFor("the incoming dialog", () -> call.inviteDialog != null && call.inviteDialog.isShowing());
        assertEquals(other.name, call.inviteDialog.binding.tipText.getText().toString());
        // In this dialog acceptButton refuses the incoming call: the waits below expect a
        // rejection while the first call stays connected.
        call.inviteDialog.binding.acceptButton.performClick();
        waitFor("the refusal", () -> other.events.contains("onLocalInvitationRefused"));
        assertEquals("rejected", BackendServer.backend.channels.get(refused.get("id").getAsString()).state);
        assertTrue(call.connected && !call.isFinishing());

        JsonObject accepted = other.call();
        waitFor("the second dialog", () -> call.inviteDialog.isShowing());
        // Tapping svgaImage accepts the second call, and the app starts a new ChatVideoActivity
        // for it.
        call.inviteDialog.binding.svgaImage.performClick();
        CallPeer.deliver(call, CallPeer.nextStarted(ChatVideoActivity.class));
        // The caller joins its RTC channel with the details from the server's reply, and that join
        // completes the switch.
        other.rtc.joinChannel(accepted.get("rtcToken").getAsString(), accepted.get("rtcChannelName").getAsString(), "",
                accepted.get("rtcUid").getAsInt());
        waitFor("the switch", () -> call.connected && call.channelInfo.getId().equals(accepted.get("id").getAsString()));
        // remoteUid goes back to 0 once the user has left the first peer's channel.
        waitFor("the first peer to see the user leave", () -> peer.remoteUid == 0);
    }

    @Test
    public void inCallGiftFollowAndMuteReachTheServerAndThePeer() throws Exception {
        CallPeer peer = new CallPeer("giftee");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("giver"));
        peer.answer(call);
        Backend.Account me = CallPeer.me();
        // The balance is saved before the gift so the wait below can detect any charge at all.
        double balance = me.balance;

        // switchCameraImage opens the gift dialog.
        call.binding.switchCameraImage.performClick();
        waitFor("the gift dialog", () -> call.giftDialog != null && call.giftDialog.isShowing());
        // Selecting through the adapter avoids relying on a visible row.
        call.giftDialog.adapter.select(0);
        call.giftDialog.findViewById(R.id.gift_send_button).performClick();
        waitFor("the gift on the server", () -> me.balance < balance);

        // giftText follows the peer. The button hides once the follow is saved on the server.
        call.binding.giftText.performClick();
        waitFor("the follow", () -> me.following.contains(peer.login.getUserId()));
        waitFor("the follow button to go", () -> call.binding.giftText.getVisibility() == View.GONE);

        call.binding.emojiImage.performClick();
        // Turning the sound switch off mutes the call, and the peer is told.
        call.settingsDialog.binding.soundSwitch.setChecked(false);
        waitFor("the peer to hear the mute", () -> peer.muted);
    }

    @Test
    public void serverEndingThePaidTimeOpensRecharge() throws Exception {
        CallPeer peer = new CallPeer("payee");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("payer"));
        peer.answer(call);

        // The backend ends the channel itself with reason "noBalance". The app must then open the
        // recharge page and close the call.
        BackendServer.backend.end(BackendServer.backend.channels.get(call.channelInfo.getId()), "noBalance");
        CallPeer.nextPage("/h5/recharge");
        assertTrue(call.isFinishing());
    }

    @Test
    public void callWithoutEnoughBalanceOpensRecharge() throws Exception {
        MainActivity main = CallPeer.startMain("poor");
        Backend.Account me = CallPeer.me();
        // With a balance of 0 the call is refused before it connects and the recharge page opens.
        me.balance = 0;
        // The first idle host the backend offers this account is the callee.
        Backend.Account host = BackendServer.backend.idleHosts(me).get(0);
        ChatVideoActivity.launchWithCallInfo(main, new ReqCallInfo(host.userId, host.userId, host.regSource));
        ChatVideoActivity call = CallPeer.startNext(ChatVideoActivity.class);

        CallPeer.nextPage("/h5/recharge");
        assertFalse(call.connected);
    }

    @Test
    public void salesCallAcceptedWithoutAFirstChargeOpensRecharge() throws Exception {
        CallPeer.startMain("buyer");
        // updateAvatar with "0" on a host's id asks the server for a sales call, which the app
        // opens as ChatMarketActivity.
        ApiRepository.getInstance().updateAvatar(BackendServer.backend.idleHosts(CallPeer.me()).get(0).userId, "0").blockingFirst();
        ChatMarketActivity sales = CallPeer.startNext(ChatMarketActivity.class);
        // Index 2 of a sales call record holds its state, which is "confirmed" once the screen is
        // up.
        waitFor("the confirmation", () -> "confirmed".equals(BackendServer.backend.salesCalls.get(sales.channelInfo.getId())[2]));

        // Accepting a sales call without a first charge records "accepted" and sends the user to
        // recharge.
        sales.binding.openImage.performClick();
        CallPeer.nextPage("/h5/recharge");
        assertEquals("accepted", BackendServer.backend.salesCalls.get(sales.channelInfo.getId())[2]);
    }
}
