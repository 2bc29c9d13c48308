/*
 * Opens an H5 page as a signed-in user and has it call three routes in turn. For each route, the
 * test checks the class of the screen that starts and the extra that screen was given. The helper
 * sends one call and reads the next started intent, so a route that started more than one screen
 * would shift what later calls read.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravano.platform.h5.WebPage;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The app's routes, registered at its start, called by an H5 page. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /** The page calls the route: the screen it opens, and that screen's extra. */
    static String opened(WebPage page, String path, String extra) {
        page.send("call", path);
        Intent next = AppStart.nextStarted();
        // Class name and extra are joined by a space; for example, the profile route gives
        // PersonActivity's name followed by " 10001".
        return next.getComponent().getClassName() + " " + next.getStringExtra(extra);
    }

    @Test
    public void pageOpensAProfileAChatAndATab() throws Exception {
        // The loop after the start throws away activity starts left over from startup, so the
        // first opened() reads the profile screen.
        TestBackend.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        TestBackend.login("job32" + System.nanoTime());
        WebPage page = WebPage.open(BackendServer.backend.base + "/h5/hostProfile");
        assertEquals(PersonActivity.class.getName() + " 10001", opened(page, "/person?userId=10001", "userId"));
        assertEquals(ChatActivity.class.getName() + " 10001", opened(page, "/chat?toUserId=10001", "contactId"));
        assertEquals(MainActivity.class.getName() + " my", opened(page, "/myTab", "tab"));
    }
}
