/*
 * Checks that stats events reach the server's stats list. It covers the launch screen's load and
 * unload events, and how reportEvent sends its value string. kept polls the stats list from a
 * given index for an event with a given name and action, so a test can skip events recorded before
 * it started.
 */
package app.stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.start.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** Stats: the screens' track* calls and other reports reach the server's stats upload. */
@RunWith(RobolectricTestRunner.class)
public class StatsEngineTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The event the server kept after the first `from` ones with this name and action (5 s at most). */
    static JsonObject kept(int from, String name, String action) {
        JsonObject[] found = new JsonObject[1];
        AppStart.waitFor(name + " " + action + " on the server", () -> {
            synchronized (BackendServer.backend) {
                // The scan runs from index from to the end under the backend's lock. A later match
                // overwrites an earlier one, so the last matching event is returned.
                for (JsonElement event : BackendServer.backend.stats.subList(from, BackendServer.backend.stats.size())) {
                    JsonObject e = event.getAsJsonObject();
                    if (new JsonPrimitive(name).equals(e.get("name")) && new JsonPrimitive(action).equals(e.get("action"))) found[0] = e;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void launchScreenReportsItsLoadAndUnload() {
        // Counting the events already stored lets kept ignore load and unload events from an
        // earlier launch.
        int before = BackendServer.backend.stats.size();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        kept(before, "P00001", "load");
        // Pausing the launch screen is the step after which the unload event is awaited.
        launch.pause();
        kept(before, "P00001", "unload");
    }

    @Test
    public void valueGoesAsObjectWrappedArrayOrText() {
        // The nanoTime id makes each event name unique, so kept can scan the whole list from 0.
        String id = "T" + System.nanoTime();
        StatsEngine.getInstance().reportEvent(id + "o", "click", "{\"coins\":30}");
        StatsEngine.getInstance().reportEvent(id + "a", "click", "[1,2]");
        StatsEngine.getInstance().reportEvent(id + "t", "click", "true");
        // An object value is kept as is; an array arrives wrapped in an object as the raw text
        // [1,2] under data; true arrives as plain text.
        assertEquals(JsonParser.parseString("{\"coins\":30}"), kept(0, id + "o", "click").get("data"));
        assertEquals(JsonParser.parseString("{\"data\":\"[1,2]\"}"), kept(0, id + "a", "click").get("data"));
        assertEquals("true", kept(0, id + "t", "click").get("data").getAsString());
    }
}
