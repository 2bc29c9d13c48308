/*
 * Runs the app through AppRun against the backend to test the RTM session in three cases: going
 * online and receiving a pairing while no match screen is open, repeated failure to fetch the
 * token, and a login the service refuses. The token endpoint's handler is saved before each test
 * and put back after, because one test replaces it with a failing handler on the shared backend.
 * The shown helper finds a visible CommonDialog by its message text; the error tests wait for that
 * dialog and press its confirm button.
 */
package app.rtm;

import static com.video.vchat.kit.match.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.video.vchat.R;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.match.AppRun;
import com.video.vchat.kit.match.MatchFragment;
import com.video.vchat.kit.match.MatchRandomActivity;
import com.video.vchat.kit.start.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.session.SessionManager;
import server.Backend;
import server.BackendServer;
import ui.CommonDialog;

/** The RTM session of the signed-in user: its login rules and the server's notices it hands on. */
@RunWith(RobolectricTestRunner.class)
public class RtmManagerTest {

    private static final String TOKEN_PATH = "/api/v2/rtm/token";
    private AppRun run;
    private Backend.Endpoint tokenEndpoint;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The original handler is kept here so tearDown can restore it even when a test fails, and
        // later tests get working tokens.
        tokenEndpoint = BackendServer.backend.user.get(TOKEN_PATH);
    }

    @After
    public void tearDown() {
        BackendServer.backend.user.put(TOKEN_PATH, tokenEndpoint);
        run.close();
    }

    /** The session goes online from the start, and a pairing made while the match screen is closed reaches the main screen, which opens the call. */
    @Test
    public void serverNoticeReachesTheSession() throws Exception {
        Backend.Account user = run.signIn("job39");
        MatchFragment tab = run.startMatchTab();
        MainActivity main = (MainActivity) tab.getActivity();
        // The session must reach state 3 with only the main screen open, before any match screen
        // starts.
        waitUntil(() -> RtmManager.getInstance().getConnectionState() == 3);
        tab.binding.layoutRoot.performClick();
        MatchRandomActivity match = run.start(run.waitForActivity(MatchRandomActivity.class), MatchRandomActivity.class);
        // Closing the match screen and waiting for the bottom bar leaves the main screen in front
        // when the pairing arrives.
        match.binding.closeButton.performClick();
        run.end(match);
        waitUntil(() -> main.binding.layoutBottom.getVisibility() == View.VISIBLE);

        run.hostsOnline();
        // The call screen's talkChannelInfo extra names the channel the server created; the
        // channel's from account must be this very user object.
        TalkChannelInfo channel = (TalkChannelInfo) run.waitForActivity(ChatVideoActivity.class).getSerializableExtra("talkChannelInfo");

        assertSame(user, BackendServer.backend.channels.get(channel.getId()).from);
    }

    /** 70012: a session without RTM credentials asks the server for them; a failure is retried twice, the third offers to restart the app. */
    @Test
    public void thirdFailedLoginOffersRestart() throws Exception {
        run.signIn("rtm70012");
        LoginInfo login = SessionManager.getInstance().getLoginInfo();
        // Clearing the stored token forces the next start to ask the token endpoint.
        login.setRtmToken(null);
        SessionManager.getInstance().saveLogin(login);
        AtomicInteger requests = new AtomicInteger();
        // Every token request is counted and fails with a 500 ApiError.
        BackendServer.backend.user.put(TOKEN_PATH, (u, b, h) -> {
            requests.incrementAndGet();
            throw new Backend.ApiError(500, "RTM token service down");
        });
        run.startMain();

        waitUntil(() -> shown(R.string.login_rtm_login_net_error) != null);
        // Three requests in all, the first try plus two retries, with none after the dialog
        // appears.
        assertEquals(3, requests.get());
        shown(R.string.login_rtm_login_net_error).confirmButton.performClick();

        run.waitForActivity(LaunchActivity.class);
    }

    /** 70013: a login the service refuses for good (bad argument, app id, too often) signs the user out to the launch screen. */
    @Test
    public void refusedLoginSignsOut() throws Exception {
        run.signIn("rtm70013");
        MainActivity main = run.startMain();
        waitUntil(() -> RtmManager.getInstance().getConnectionState() == 3);

        // The refusal is fed straight to the main screen's view model as error code 4.
        main.viewModel.handleRtmLoginError(4);
        waitUntil(() -> shown(R.string.login_rtm_login_error) != null);
        shown(R.string.login_rtm_login_error).confirmButton.performClick();

        run.waitForActivity(LaunchActivity.class);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // After the sign-out the connection state reads 1 and the main screen is finishing.
        assertEquals(1, RtmManager.getInstance().getConnectionState());
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first shown dialog that is a CommonDialog, is still showing and has exactly the
     * given string as its message. Otherwise it returns null, so waitUntil keeps polling until the
     * dialog appears.
     */
    private CommonDialog shown(int message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()
                    && dialog.getContext().getString(message).equals(((CommonDialog) dialog).messageView.getText().toString())) {
                return (CommonDialog) dialog;
            }
        }
        return null;
    }
}
