package app.api;

import static org.junit.Assert.assertEquals;

import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;

/** Requests go through the app's one API path, signed and encrypted, to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void readsBackWhatAnEarlierRequestStored() {
        RegisterInfo account = new RegisterInfo(4, null);
        account.account = "reader" + System.nanoTime();
        account.pwd = "secret";
        LoginInfo login = ApiRepository.getInstance().register(account).blockingFirst().getData();
        SessionManager.getInstance().saveLogin(login);

        assertEquals(200, ApiRepository.getInstance().setUserTag("fr", "en").blockingFirst().getCode());

        assertEquals("fr", ApiRepository.getInstance().getUserInfo().blockingFirst().getData().getLanguage());
    }
}
