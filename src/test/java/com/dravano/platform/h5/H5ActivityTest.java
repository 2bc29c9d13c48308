package com.dravano.platform.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.api.ApiRepository;
import server.BackendServer;

/** H5 pages (job 29): the main screen opens the server's welcome page for a new account. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @Test
    public void welcomePageTakesItsTitleKeepsTheBackKeyAndHearsOfUpdates() throws Exception {
        TestBackend.login("job29" + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "").blockingFirst();
        WebPage page = new WebPage(AppStart.until(H5Activity.class)).load();
        assertEquals(BackendServer.backend.base + "/h5/welcome", page.web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.activity.binding.webView.getVisibility());
        assertEquals(View.GONE, page.activity.binding.loadingView.getVisibility());
        assertEquals("Welcome Offer", page.activity.binding.titleBar.titleText.getText().toString());

        // The page keeps the back key: back asks its /intercept handler and the page stays.
        page.call("/setTitleBar?interceptBack=true");
        page.activity.binding.titleBar.backButton.performClick();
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
        shadowOf(page.activity).receiveResult(opened.intent, shadowOf(recharge.activity).getResultCode(),
                shadowOf(recharge.activity).getResultIntent());
        page.returns("true");
        assertEquals("/update?type=coins", page.jsCall());
    }
}
