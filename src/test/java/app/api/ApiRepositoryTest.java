/*
 * Checks that a value one request stores on the server comes back on a later request. A fresh user
 * sets its language tag through the repository singleton, then reads its own user info and finds
 * that language there.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import com.video.vchat.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests go through the app's one API path, signed and encrypted, to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void readsBackWhatAnEarlierRequestStored() {
        // The nanoTime suffix gives every run a new account, so a language stored by an earlier
        // test can't make the read pass.
        TestBackend.login("reader" + System.nanoTime());

        assertEquals(200, ApiRepository.getInstance().setUserTag("fr", "en").blockingFirst().getCode());

        assertEquals("fr", ApiRepository.getInstance().getUserInfo().blockingFirst().getData().getLanguage());
    }
}
