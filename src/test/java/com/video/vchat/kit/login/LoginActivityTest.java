/*
 * Walks the app from its launcher to the login screen and signs in each way it offers: account and
 * password, Google, Facebook and visitor. The tests also cover the agreement box and the terms
 * links, checking each outcome on the shared in-process server and in SessionManager. signIn
 * drives the account dialog. returnSignInResult answers a third-party sign-in screen started for a
 * result. Tests that need the answer to reach the server tick the agreement box first.
 */
package com.video.vchat.kit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRepository;
import app.session.SessionManager;
import dialog.AccountLoginDialog;
import dialog.ConfirmDialog;
import server.BackendServer;
import ui.CommonDialog;

/**
 * The login screen, reached from the launcher while logged out: each way in, the
 * agreement box and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // until starts the launcher intent, then each activity the app opens, until one is a
        // LoginActivity.
        login = AppStart.until(LoginActivity.class);
    }

    /** The account way signs a new account in; it goes on to choose its languages. */
    @Test
    public void accountWaySignsInNewAccount() {
        // nanoTime keeps the account new, so the server creates it rather than checking a
        // password.
        String account = "job3" + System.nanoTime();
        login.findViewById(R.id.agree_check).performClick();

        signIn(account, "secret");

        // A new account has not chosen its languages, so the next screen is the language choice.
        assertEquals(SelectLanguageActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertEquals(account, SessionManager.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void wrongPasswordShowsServerMessageThenRightOneReachesMain() {
        String account = "known" + System.nanoTime();
        // Creates the account on the server; the sign-in at 484 shows its password is the account
        // name itself.
        TestBackend.login(account);
        // Setting a language makes the profile complete, so the later right sign-in goes to
        // MainActivity, not to the language choice.
        ApiRepository.getInstance().setUserTag("en", null).blockingFirst();
        SessionManager.getInstance().saveUserInfo(ApiRepository.getInstance().getUserInfo().blockingFirst().getData());
        SessionManager.getInstance().logout();
        // The signed-out profile is not read back from the store.
        assertNull(SessionManager.getInstance().getUserInfo().getUserId());
        login.findViewById(R.id.agree_check).performClick();

        signIn(account, "wrong");
        // The refusal shows as a ConfirmDialog carrying the server's message.
        AppStart.waitFor("the error", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("Incorrect account or password", ((ConfirmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());

        signIn(account, account);
        assertEquals(MainActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void googleWaySignsInThroughItsService() {
        login.findViewById(R.id.agree_check).performClick();
        // The property is cleared right after the click, so it cannot reach later tests in this
        // process.
        System.setProperty("vchat.google.account", "google" + System.nanoTime());
        login.findViewById(R.id.google_login_button).performClick();
        System.clearProperty("vchat.google.account");
        // Only after this result comes back does the sign-in reach the server.
        returnSignInResult();
        assertEquals(SelectLanguageActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        // Login way 1 is recorded for the Google way; the visitor way records 5.
        assertEquals(1, SessionManager.getInstance().getLoginInfo().getLoginWay());
    }

    @Test
    public void facebookWaySignsInThroughItsService() {
        login.findViewById(R.id.agree_check).performClick();
        System.setProperty("vchat.facebook.token", "facebook" + System.nanoTime());
        System.setProperty("vchat.facebook.name", "Fiona");
        login.findViewById(R.id.facebook_login_button).performClick();
        System.clearProperty("vchat.facebook.token");
        System.clearProperty("vchat.facebook.name");
        returnSignInResult();
        assertEquals(SelectLanguageActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertEquals("Fiona", SessionManager.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void withoutAgreementNoLoginIsSent() {
        int accounts = BackendServer.backend.accounts.size();
        // Cleared so the null check below sees only starts caused by these four clicks.
        shadowOf(login).clearNextStartedActivities();

        login.findViewById(R.id.visitor_login_button).performClick();
        login.findViewById(R.id.google_login_button).performClick();
        login.findViewById(R.id.facebook_login_button).performClick();
        login.findViewById(R.id.account_login_button).performClick();

        // An always-true condition just idles the looper once, so work the clicks posted runs
        // before the checks.
        AppStart.waitFor("the requests", () -> true);
        assertEquals(login.getString(R.string.login_agree_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // An unchanged account count shows no sign-in request reached the server.
        assertEquals(accounts, BackendServer.backend.accounts.size());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        TextView text = login.findViewById(R.id.agreement_text);
        // The spans come back in text order: terms first, then privacy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);

        links[0].onClick(text);
        assertTrue(AppStart.nextStarted().getStringExtra("url").endsWith("/h5/terms"));
        links[1].onClick(text);
        assertTrue(AppStart.nextStarted().getStringExtra("url").endsWith("/h5/privacy"));
    }

    @Test
    public void visitorOnDeviceWithAccountSignsInAfterConsent() {
        // The owner account's deviceId is this process's phone, shared with every test.
        String phone = BackendServer.backend.accounts.get(TestBackend.login("owner" + System.nanoTime()).getUserId()).deviceId;
        // The process is one phone for all tests: visitor accounts that others left on it are deleted.
        BackendServer.backend.accounts.values().forEach(a -> a.identity = ("5:" + phone).equals(a.identity) ? null : a.identity);
        login.findViewById(R.id.agree_check).performClick();

        login.findViewById(R.id.visitor_login_button).performClick();
        // Because the phone already has an account, the visitor way asks for consent first, in a
        // CommonDialog.
        AppStart.waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();

        assertEquals(SelectLanguageActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertEquals(5, SessionManager.getInstance().getLoginInfo().getLoginWay());
    }

    void signIn(String account, String password) {
        login.findViewById(R.id.account_login_button).performClick();
        // The dialog is taken as the latest one, so it must be shown synchronously by the click
        // above.
        AccountLoginDialog dialog = (AccountLoginDialog) ShadowDialog.getLatestDialog();
        dialog.accountEdit.setText(account);
        dialog.passwordEdit.setText(password);
        dialog.findViewById(R.id.account_submit_button).performClick();
    }

    /** The sign-in service's screen answers with the intent it was started with. */
    void returnSignInResult() {
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // receiveResult matches the request by its intent and delivers RESULT_OK to the login
        // screen's result handler.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }
}
