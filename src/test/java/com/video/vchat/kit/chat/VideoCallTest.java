/*
 * Tests of the normal call paths between the signed-in user and a CallPeer account: an outgoing
 * call answered by the peer, an incoming call answered in the app, in-call chat followed by
 * hang-up, and a sales call that is declined. reset runs before and after each test, and every
 * check reads both the app's screens and the backend's channel or sales call records.
 */
package com.video.vchat.kit.chat;

import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiRepository;
import server.Backend;
import server.BackendServer;
import ui.CommonDialog;

/** Video calls between the app's user and a second account (CallPeer), and sales calls. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    @After
    public void reset() throws Exception {
        CallPeer.reset();
    }

    @Test
    public void outgoingCallRingsThePeerAndConnectsWhenItAnswers() throws Exception {
        CallPeer peer = new CallPeer("peer18");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("job18"));
        peer.answer(call);

        assertEquals(View.VISIBLE, call.binding.timer.getVisibility());
        // The peer's RTC client reports the app user's numeric user id as the remote uid.
        assertEquals(Integer.parseInt(CallPeer.me().userId), peer.remoteUid);
        assertEquals("talking", BackendServer.backend.channels.get(call.channelInfo.getId()).state);
    }

    @Test
    public void incomingCallRingsAndIsAnswered() throws Exception {
        CallPeer peer = new CallPeer("peer19");
        CallPeer.startMain("job19");
        JsonObject channel = peer.call();

        ChatCallActivity ringing = CallPeer.startNext(ChatCallActivity.class);
        // The ringing screen shows the caller's name.
        assertEquals(peer.name, ringing.binding.nickNameText.getText().toString());
        ringing.binding.acceptButton.performClick();
        ChatVideoActivity call = CallPeer.startNext(ChatVideoActivity.class);
        // The peer has to join the RTC channel from the server's reply before the call screen can
        // connect.
        peer.rtc.joinChannel(channel.get("rtcToken").getAsString(), channel.get("rtcChannelName").getAsString(), "",
                channel.get("rtcUid").getAsInt());

        waitFor("the call to connect", () -> call.connected);
        assertTrue(peer.events.contains("onLocalInvitationAccepted"));
        assertTrue(ringing.isFinishing());
        assertEquals("talking", BackendServer.backend.channels.get(channel.get("id").getAsString()).state);
    }

    @Test
    public void inCallChatAndHangUpEndTheChannelAndOpenTheEvaluation() throws Exception {
        CallPeer peer = new CallPeer("peer20");
        ChatVideoActivity call = peer.calledBy(CallPeer.startMain("job20"));
        peer.answer(call);
        // followText shows the peer's name once its profile has loaded.
        waitFor("the other user's name", () -> call.binding.followText.getText().toString().equals(peer.name));

        call.binding.inputEdit.setText("hello there");
        // coinText sends the typed line. It shows up as one list entry and the input is cleared.
        call.binding.coinText.performClick();
        waitFor("the line in the list", () -> call.msgAdapter.getItemCount() == 1);
        assertEquals("", call.binding.inputEdit.getText().toString());

        call.binding.hangupImage.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        CallPeer.nextPage("/h5/evaluate");
        assertTrue(call.isFinishing());
        assertEquals("closed", BackendServer.backend.channels.get(call.channelInfo.getId()).state);
        // remoteUid goes back to 0 once the app user has left the RTC channel.
        waitFor("the peer to see the user leave", () -> peer.remoteUid == 0);
    }

    @Test
    public void salesCallNoticeOpensTheSalesCallScreenAndADeclineIsSent() throws Exception {
        CallPeer.startMain("job21");
        Backend.Account host = BackendServer.backend.idleHosts(CallPeer.me()).get(0);
        // Leaving a host's profile without calling asks the server for a sales call (PersonViewModel).
        ApiRepository.getInstance().updateAvatar(host.userId, "0").blockingFirst();

        ChatMarketActivity sales = CallPeer.startNext(ChatMarketActivity.class);
        // The sales call screen shows the host's nickname in priceText.
        assertEquals(host.nickName, sales.binding.priceText.getText().toString());
        Object[] salesCall = BackendServer.backend.salesCalls.get(sales.channelInfo.getId());
        waitFor("the confirmation", () -> "confirmed".equals(salesCall[2]));
        // shutdownImage declines the sales call, the record's state becomes "refused", and the
        // screen closes.
        sales.binding.shutdownImage.performClick();
        waitFor("the decline", () -> "refused".equals(salesCall[2]));
        waitFor("the screen to close", sales::isFinishing);
    }
}
