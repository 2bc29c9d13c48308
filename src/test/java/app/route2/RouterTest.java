/*
 * Tests how links reach screens depending on where they come from. One test covers a push launch
 * intent carrying a route; the other calls Router.openTarget with link kinds 1, 2 and 3. Each open
 * call passes a callback that stores the router's Result in a one-slot array. The test then reads
 * the activity the shadow application saw started just after. Before each test the backend is
 * started and pending starts are drained, so those reads see only this test's starts.
 */
package app.route2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.jsondata.Result;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.ApiRepository;
import app.session.InitConfigHolder;
import server.BackendServer;
import stack.ActivityStack;

/** Routes and app links: what a link reaches depends on where it comes from. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @Test
    public void tappedPushOpensItsRouteOnceTheAppHasStarted() {
        TestBackend.login("job30" + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        // No call screen is open, which would keep a push from starting the app.
        ActivityStack.getInstance().finishAll();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("route", "/person?userId=10001");
        // The launch may pass through other screens first; the loop starts each next screen until
        // the profile opens, and never ends if it doesn't.
        Activity screen = AppStart.start(push);
        while (!(screen instanceof PersonActivity)) screen = AppStart.start(AppStart.nextStarted());
        assertEquals("10001", screen.getIntent().getStringExtra("userId"));
    }

    /**
     * Returns the Result the router passed to the callback, or null when the callback hadn't run
     * by the time openTarget returned, since nothing waits for a later answer.
     */
    static Result open(int type, Activity screen, String link) {
        Result[] result = new Result[1];
        Router.openTarget(screen, link, type, new ResultCallback2() {
            @Override
            public void onResult(Result answer) {
                result[0] = answer;
            }
        });
        return result[0];
    }

    @Test
    public void linksReachOnlyTheRoutesTheirKindMay() {
        InitConfigHolder.getInstance().saveInitInfo(ApiRepository.getInstance().getInitConfig(new HashMap<>()).blockingFirst().getData());
        // A bare Activity, set up by Robolectric, is enough as the screen the links are opened
        // from.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String base = BackendServer.backend.base;
        // An app-scheme link (2) reaches a screen's route, a web link (1) doesn't; a link on the
        // server's own host is a web page unless its path is an external route.
        open(2, screen, "huiyuan://r/person?userId=10001");
        assertEquals(PersonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The same app-scheme link as a web link is refused with NOT_IMPLEMENT and starts nothing,
        // so the next started activity is null.
        assertEquals(Result.NOT_IMPLEMENT, open(1, screen, "huiyuan://r/person?userId=10001"));
        assertNull(shadowOf(app).getNextStartedActivity());
        open(1, screen, base + "/person?userId=10001");
        assertEquals(base + "/person?userId=10001", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertEquals("0", open(1, screen, base + "/outerBrowser?url=https%3A%2F%2Fexample.com").code);
        assertEquals("https://example.com", shadowOf(app).getNextStartedActivity().getDataString());
        // Other sites are web pages whatever their path.
        open(3, screen, "https://example.com/outerBrowser");
        assertEquals(H5Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A bare path with no scheme or host opens nothing and answers NOT_IMPLEMENT.
        assertEquals(Result.NOT_IMPLEMENT, open(3, screen, "/nowhere"));
    }
}
