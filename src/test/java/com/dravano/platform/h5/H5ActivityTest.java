/*
 * Drives H5Activity under Robolectric against the server's real pages, with WebPage playing the
 * page script that the WebView cannot run. The tests cover the title taken from the page, a back
 * key the page intercepts, results passed back from a page it opened, load errors and certificate
 * errors, and how links are routed. Evaluated scripts are answered by hand through returns, so
 * each step follows the exact order in which the app evaluates them. The setup drains every
 * started-activity intent that earlier tests left, so that later reads see only this test's
 * screens.
 */
package com.dravano.platform.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.dravano.platform.R;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.user.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import app.api.ApiRepository;
import app.route2.Router;
import server.BackendServer;
import ui.CommonDialog;

/** H5 pages: the server's pages in the app's WebView, with its title bar, back key and load states. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @Test
    public void welcomePageTakesItsTitleKeepsTheBackKeyAndHearsOfUpdates() throws Exception {
        // The language tag is stored before the app starts, then AppStart runs the app up to
        // H5Activity. load fetches the HTML, fires onPageStarted and onPageFinished, and sets the
        // title from the page's title tag through the bridge.
        TestBackend.login("job29" + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        WebPage page = new WebPage(AppStart.until(H5Activity.class)).load();
        assertEquals(BackendServer.backend.base + "/h5/welcome", page.web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.activity.binding.webView.getVisibility());
        // After a clean finish the loading view is gone and the WebView is shown.
        assertEquals(View.GONE, page.activity.binding.loadingView.getVisibility());
        assertEquals("Welcome Offer", page.activity.binding.titleBar.titleText.getText().toString());

        // The page keeps the back key: back asks its /intercept handler and the page stays.
        page.call("/setTitleBar?interceptBack=true");
        page.activity.binding.titleBar.backButton.performClick();
        // Back first asks whether the page defines jsCall. Answering "true" leads the app to
        // evaluate jsCall with /intercept. That call's answer arrives as a JSON string, and "true"
        // keeps the activity open.
        assertEquals("typeof window.jsCall == 'function'", page.js());
        page.returns("true");
        assertEquals("/intercept", page.jsCall());
        page.returns("\"true\"");
        assertFalse(page.activity.isFinishing());

        // A page it opens marks an update and closes: this page's /update handler hears of it.
        page.send("call", BackendServer.backend.base + "/h5/recharge");
        ShadowActivity.IntentForResult opened = shadowOf(page.activity).getNextStartedActivityForResult();
        WebPage recharge = new WebPage((H5Activity) AppStart.start(opened.intent)).load();
        assertEquals("Recharge", recharge.activity.binding.titleBar.titleText.getText().toString());
        recharge.call("/markNeedUpdate?type=coins");
        recharge.send("call", "/close");
        AppStart.waitFor("the page to close", recharge.activity::isFinishing);
        // Robolectric does not pass the closed activity's result on by itself, so the test hands
        // the result code and intent to the opener with receiveResult.
        shadowOf(page.activity).receiveResult(opened.intent, shadowOf(recharge.activity).getResultCode(),
                shadowOf(recharge.activity).getResultIntent());
        page.returns("true");
        // As with back, the app first checks for jsCall and then passes the update type from the
        // closed page to the opener's handler.
        assertEquals("/update?type=coins", page.jsCall());
    }

    /** The page the app opens for the address, before the WebView has loaded it. */
    static H5Activity opened(String url) {
        // A bare Activity serves as the caller for the router. The page is built from the next
        // started intent but never loaded, so it stays in its loading state.
        Router.openPage(Robolectric.buildActivity(Activity.class).setup().get(), url, null);
        return (H5Activity) AppStart.start(AppStart.nextStarted());
    }

    @Test
    public void failedLoadShowsTheErrorAndABadCertificateAsksFirst() {
        String url = BackendServer.backend.base + "/h5/guide";
        H5Activity page = opened(url);
        assertEquals(View.VISIBLE, page.binding.loadingView.loadingView.getVisibility());
        // The error is reported before onPageFinished, so the finished page shows the not-found
        // view and hides the WebView.
        page.webViewClient.onReceivedError(page.binding.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        page.webViewClient.onPageFinished(page.binding.webView, url);
        assertEquals(View.GONE, page.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, page.binding.loadingView.notFoundView.getVisibility());
        // A later page that loads whole is shown.
        page.webViewClient.onPageStarted(page.binding.webView, url, null);
        page.webViewClient.onPageFinished(page.binding.webView, url);
        assertEquals(View.VISIBLE, page.binding.webView.getVisibility());

        // Two bad certificates: the dialog answers the latest request.
        boolean[] cancelled = new boolean[2];
        for (int i = 0; i < 2; i++) {
            int request = i;
            // Each handler overrides only cancel and records its own index, so the test can tell
            // which request the dialog answered.
            page.webViewClient.onReceivedSslError(page.binding.webView, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[request] = true;
                }
            }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, url));
        }
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.web_ssl_error), dialog.messageView.getText().toString());
        // Cancelling the dialog must cancel the second, latest handler and finish the page.
        dialog.cancelButton.performClick();
        assertTrue(cancelled[1] && page.isFinishing());
    }

    static WebResourceRequest link(String url) {
        // Every method of this proxy returns the parsed Uri, so it serves only calls that read the
        // request's URL.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void pageDecidesItsWindowItsBackKeyAndWhereItsLinksGo() throws Exception {
        WebPage page = WebPage.open(BackendServer.backend.base + "/h5/callPage?windowType=fullTrans");
        // The windowType query parameter puts the page in fullTrans mode, which hides the title
        // bar.
        assertTrue(page.activity.fullTrans);
        assertEquals(View.GONE, page.activity.binding.titleBar.getRoot().getVisibility());
        page.call("/setTitleBar?hideBack=true");
        page.activity.onBackPressed();
        // With hideBack set, a back press leaves the activity open.
        assertFalse(page.activity.isFinishing());

        // A link to another site loads in the page; an app link takes its route.
        assertFalse(page.activity.webViewClient.shouldOverrideUrlLoading(page.activity.binding.webView, link("https://example.com/")));
        assertTrue(page.activity.webViewClient.shouldOverrideUrlLoading(page.activity.binding.webView, link("huiyuan://r/person?userId=10001")));
        assertEquals(PersonActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
