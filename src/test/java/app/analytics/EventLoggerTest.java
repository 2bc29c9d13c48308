/*
 * Checks that a memory trim reaches the test backend as an APM event. It starts the test backend
 * and notes how many APM events the server holds. It then calls onTrimMemory with
 * TRIM_MEMORY_UI_HIDDEN on the application, polls until a new event appears, and checks that
 * event's type, level names and reported app memory.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** APM analytics: set up at the app's start, it reports the system's memory trims. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void hiddenUiSendsAMemoryTrimEventToTheCollector() {
        // Only events added after this count are examined, so events left by earlier tests cannot
        // satisfy the wait.
        int before = BackendServer.backend.apm.size();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        JsonObject[] event = new JsonObject[1];
        AppStart.waitFor("the memory trim on the server", () -> {
            // Reads under the backend's lock, and keeps the last of the new events.
            synchronized (BackendServer.backend) {
                for (JsonElement e : BackendServer.backend.apm.subList(before, BackendServer.backend.apm.size())) event[0] = e.getAsJsonObject();
            }
            return event[0] != null;
        });
        assertEquals(11, event[0].get("type").getAsInt());
        assertEquals("TRIM_MEMORY_UI_HIDDEN", event[0].get("level").getAsString());
        assertEquals("NA", event[0].get("levelLast").getAsString());
        assertTrue(Double.parseDouble(event[0].get("memAppTotal").getAsString()) > 0);
    }
}
