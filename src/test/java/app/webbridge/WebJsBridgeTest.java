/*
 * Opens the tasks page as a new user before each test and drives the bridge with call and answer,
 * decoding the answers into Result. One test covers storage, a server request passed through the
 * app, the page's env token and closing the page. The other covers permissions, location, a stats
 * event, and the error answers for an unknown route and for bad JSON.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.dravano.platform.h5.WebPage;
import com.dravano.platform.jsondata.Env;
import com.dravano.platform.jsondata.Result;
import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.login.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.JsonUtils;
import server.BackendServer;

/** The JS bridge: what an H5 page asks of the app through _vbridge, and the answers it gets. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    Application app = RuntimeEnvironment.getApplication();
    LoginInfo me;
    WebPage page;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        me = TestBackend.login("job31" + System.nanoTime());
        // A menu entry of the Mine tab opens its page through the router.
        page = WebPage.open(BackendServer.backend.base + "/h5/tasks");
    }

    /**
     * Decodes a bridge answer into Result, whose code and data the tests compare.
     */
    static Result result(String json) {
        return JsonUtils.fromJson(json, Result.class);
    }

    @Test
    public void pageStoresReadsAsksTheServerAndCloses() throws Exception {
        assertEquals("0", result(page.call("/setStorage?key=coins&value=120")).code);
        // The stored value comes back as the text "120".
        assertEquals("120", result(page.call("/getStorage?key=coins")).data);

        // The request is sent to the server with the page's url and params, and the server's body
        // comes back to the page, so code here is the server's 200 and not a bridge code.
        JsonObject answer = JsonUtils.fromJson(page.answer("request", "{\"url\":\"/api/v1/ums/info/getUserInfo\",\"params\":{}}"), JsonObject.class);
        assertEquals(200, answer.get("code").getAsInt());
        assertEquals(me.getUserId(), answer.getAsJsonObject("data").get("userId").getAsString());
        // The nativeEnv value read from the page carries the signed-in user's token.
        assertEquals(me.getToken(), JsonUtils.fromJson(page.value("nativeEnv", ""), Env.class).token);

        page.call("/close");
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void deviceActionsAnswerThePage() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertEquals(true, result(page.call("/permission?permissions=android.permission.CAMERA")).data);

        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // With location off, the answer is code 1000 and a dialog is shown.
        shadowOf(locations).setLocationEnabled(false);
        assertEquals("1000", result(page.call("/getLocation")).code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(locations).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        shadowOf(locations).simulateLocation(here);
        // Serialising data checks both coordinates in one assertion.
        assertEquals("{\"latitude\":52.5,\"longitude\":13.4}", JsonUtils.toJson(result(page.call("/getLocation")).data));

        page.call("/onStatistics?code=E00500&type=click");
        // The stats list is polled until the reported event code appears in it.
        AppStart.waitFor("the event on the server", () -> String.valueOf(BackendServer.backend.stats).contains("E00500"));
        // An unknown route answers 1001, and a request whose argument isn't JSON answers 1000.
        assertEquals("1001", result(page.call("/nowhere")).code);
        assertEquals("1000", result(page.answer("request", "not json")).code);
    }
}
