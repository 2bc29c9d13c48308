/*
 * Drives the path from an H5 page to the recharge page. The page's call opens a chat with a host,
 * and a tap on the chat's name opens a web page. The test then checks that page's title and the
 * query of the address it loaded. The init config and the signed-in user's info are fetched from
 * the backend and saved into their holders before the page opens.
 */
package app.nav.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.dravano.platform.h5.WebPage;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.login.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.ApiRepository;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import server.BackendServer;

/** Web pages of the init config: the recharge page a chat opens. */
@RunWith(RobolectricTestRunner.class)
public class WebLauncherTest {

    @Test
    public void chatOpensTheRechargePageForItsHost() throws Exception {
        // The drain loop after the start discards activity starts already queued, so nextStarted
        // below returns the chat this page opens.
        TestBackend.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ApiRepository repository = ApiRepository.getInstance();
        // The init config is saved before the login; the user info is saved after it, once there
        // is a session to ask for.
        InitConfigHolder.getInstance().saveInitInfo(repository.getInitConfig(new HashMap<>()).blockingFirst().getData());
        TestBackend.login("job35" + System.nanoTime());
        SessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
        // A page's link opens the chat with the host, whose name opens the recharge page.
        WebPage.open(BackendServer.backend.base + "/h5/hostProfile").send("call", "/chat?toUserId=10001");
        ChatActivity chat = (ChatActivity) AppStart.start(AppStart.nextStarted());
        chat.binding.nameView.performClick();

        WebPage recharge = WebPage.next();
        assertEquals("Recharge", recharge.activity.binding.titleBar.titleText.getText().toString());
        Uri url = Uri.parse(recharge.web.getLastLoadedUrl());
        assertEquals("/h5/recharge", url.getPath());
        // The four query values are joined with spaces so one assertion checks them all, in the
        // order source, providerId, closeParentActivity, pcode.
        assertEquals("P00014 10001 0 P00014", url.getQueryParameter("source") + " " + url.getQueryParameter("providerId")
                + " " + url.getQueryParameter("closeParentActivity") + " " + url.getQueryParameter("pcode"));
    }
}
