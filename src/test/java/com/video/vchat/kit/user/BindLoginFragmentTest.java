/*
 * Drives the bind-login page for a visitor account against the test backend. It checks that a
 * Google sign-in is either bound to the visitor or refused when another user already holds that
 * account. setUp starts the backend, stores the server's init config, registers and saves a
 * visitor session, then launches ContainerActivity with the fragment's class name as its extra.
 * Each test then calls signInWithGoogle, which chooses the account through a system property and
 * answers the sign-in screen's result request by hand. The test then checks both the server's
 * account record and the app's session.
 */
package com.video.vchat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravano.platform.base.ContainerActivity;
import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;
import com.video.vchat.kit.login.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.api.ApiRepository;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import dialog.ConfirmDialog;
import server.BackendServer;

/**
 * Bind login for a visitor, opened with the intent the mine tab builds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindLoginFragmentTest {

    /**
     * The visitor registered in setUp; its user id is the key the tests look up in the backend's
     * accounts map.
     */
    LoginInfo visitor;
    ContainerActivity container;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        ApiRepository repository = ApiRepository.getInstance();
        // blockingFirst makes the config call finish and be stored before the visitor registers
        // and the page starts.
        InitConfigHolder.getInstance().saveInitInfo(repository.getInitConfig(new HashMap<>()).blockingFirst().getData());
        RegisterInfo info = new RegisterInfo(5, null);
        info.resetStatus = 1;
        visitor = repository.register(info).blockingFirst().getData();
        SessionManager.getInstance().saveLogin(visitor);
        container = (ContainerActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", BindLoginFragment.class.getCanonicalName()));
    }

    /** The visitor binds a Google account; the server keeps it as that account's user. */
    @Test
    public void visitorBindsGoogleAccount() {
        // nanoTime makes the account name unique in the running backend, so no earlier test's
        // binding can already hold it.
        String google = "bind" + System.nanoTime();

        signInWithGoogle(google);

        AppStart.waitFor("the page to close", container::isFinishing);
        // The stored identity joins the login way and the account, so a bound Google account reads
        // "1:" plus its name, and the app's session must switch to login way 1 as well.
        assertEquals("1:" + google, BackendServer.backend.accounts.get(visitor.getUserId()).identity);
        assertEquals(1, SessionManager.getInstance().getLoginInfo().getLoginWay());
    }

    @Test
    public void accountOfAnotherUserIsRefusedWithDeviceTips() {
        String google = "taken" + System.nanoTime();
        // Registering the same Google account for another user first makes the visitor's bind
        // collide with it.
        ApiRepository.getInstance().register(new RegisterInfo(1, google)).blockingFirst();

        signInWithGoogle(google);

        AppStart.waitFor("the tips", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(container.getString(R.string.register_device_tips_account),
                ((ConfirmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        // The visitor's record still has the login way 5 it was registered with, so nothing was
        // bound.
        assertEquals(5, BackendServer.backend.accounts.get(visitor.getUserId()).loginWay);
    }

    /** Taps the Google button; the sign-in service's screen answers for the account given. */
    void signInWithGoogle(String account) {
        // Set only around the click, so the account is chosen for this tap alone.
        System.setProperty("vchat.google.account", account);
        container.findViewById(R.id.google_button).performClick();
        System.clearProperty("vchat.google.account");
        // Robolectric runs no sign-in screen, so the queued request is fetched and answered with
        // RESULT_OK, passing the request's own intent back as the result data.
        ShadowActivity.IntentForResult request = shadowOf(container).getNextStartedActivityForResult();
        shadowOf(container).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }
}
