/*
 * Signs in, clears the in-memory session and token as a new process would start, reruns the
 * Application's onCreate, and checks that the session comes back from storage and that the API
 * answers as the same user.
 */
package com.video.vchat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRepository;
import app.session.SessionManager;
import config.AppConstants;

/** The Application's start-up work, as the manifest names it. */
@RunWith(RobolectricTestRunner.class)
public class VChatApplicationTest {

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void startUpRestoresTheStoredSessionForTheApi() {
        LoginInfo login = TestBackend.login("job1" + System.nanoTime());
        // A new process: only what the device stored is left.
        SessionManager.instance = null;
        AppConstants.token = null;

        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(SessionManager.getInstance().isLoggedIn());
        // A matching user id shows the request went out as the restored signed-in account.
        assertEquals(login.getUserId(), ApiRepository.getInstance().getUserInfo().blockingFirst().getData().getUserId());
    }
}
