/*
 * Checks that the attribution ids found at the app's start reach the server. Both ids are set as
 * system properties before the class runs and cleared after it. A user signs in and the app runs
 * to its main screen. The test then waits until some device record on the backend holds that
 * user's id together with both ids.
 */
package app.session;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiRepository;
import server.BackendServer;

/** Attribution: the ids the Adjust SDK finds at the app's start reach the server with the user. */
@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {

    /**
     * The nanoTime suffix makes both ids unique, so a device record left by another run can't
     * match.
     */
    static final String ADID = "adid-" + System.nanoTime(), GOOGLE_AD_ID = "gaid-" + System.nanoTime();

    /** The ids the SDK finds on this device, set before the app starts. */
    @BeforeClass
    public static void deviceIds() {
        System.setProperty("vchat.adjust.adid", ADID);
        System.setProperty("vchat.google.adid", GOOGLE_AD_ID);
    }

    @AfterClass
    public static void clearIds() {
        System.clearProperty("vchat.adjust.adid");
        System.clearProperty("vchat.google.adid");
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void attributionIdsAreSentWhenTheMainScreenStarts() {
        LoginInfo me = TestBackend.login("adjust" + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        AppStart.until(MainActivity.class);
        AppStart.waitFor("the ad ids on the server", () -> {
            // The scan holds the backend's lock, so it never reads the devices map while another
            // thread holding the same lock changes it.
            synchronized (BackendServer.backend) {
                for (JsonObject device : BackendServer.backend.devices.values()) {
                    // JsonPrimitive equality compares values, and a missing field gives null,
                    // which simply fails the match.
                    if (new JsonPrimitive(me.getUserId()).equals(device.get("userId")) && new JsonPrimitive(ADID).equals(device.get("adid"))
                            && new JsonPrimitive(GOOGLE_AD_ID).equals(device.get("thirdAttributionId"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
