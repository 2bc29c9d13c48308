package com.dravano.platform.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.dravano.platform.jsbridge.VWebView;
import com.video.vchat.kit.login.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.route2.Router;
import app.util.JsonUtils;

/**
 * An H5 page in its H5Activity. Robolectric's WebView runs no JavaScript, so this plays the page's
 * script (BackendServer.PAGE_SCRIPT): it fetches the page from the server, calls the bridge as the
 * script does (_vbridge.call(method, data, id)) and reads what the app evaluates in the page.
 */
public final class WebPage {

    public final H5Activity activity;
    public final ShadowWebView web;
    int calls;

    public WebPage(H5Activity activity) {
        this.activity = activity;
        web = shadowOf(activity.binding.webView);
    }

    /** The next screen the app starts, an H5 page, loaded. */
    public static WebPage next() throws Exception {
        return new WebPage((H5Activity) AppStart.start(AppStart.nextStarted())).load();
    }

    /** A screen of the app opens the page through the router, as its menus and links do. */
    public static WebPage open(String url) throws Exception {
        Router.openPage(Robolectric.buildActivity(Activity.class).setup().get(), url, null);
        return next();
    }

    /** The WebView loads the page from the server and runs its script, which sets the title bar. */
    public WebPage load() throws Exception {
        String url = web.getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        activity.webViewClient.onPageStarted(activity.binding.webView, url, null);
        activity.webViewClient.onPageFinished(activity.binding.webView, url);
        call("/setTitleBar?title=" + Uri.encode(html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"))));
        return this;
    }

    /** The page calls the bridge; a method that answers at once returns its value, others null. */
    public String value(String method, String data) {
        try {
            return ((VWebView) web.getJavascriptInterface("_vbridge")).call(method, data, ++calls);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The page calls the bridge and gets no answer back (yet). */
    public void send(String method, String data) {
        value(method, data);
    }

    /** The page calls the bridge method and waits for the answer the app sends back to it. */
    public String answer(String method, String data) {
        send(method, data);
        return answer();
    }

    /** The answer to the page's last bridge call, once the app sends it (5 s at most). */
    public String answer() {
        String start = "window._vbridgeCallback(" + calls + ",";
        AppStart.waitFor("the answer to the page's call " + calls, () -> js().startsWith(start));
        return JsonUtils.fromJson(js().substring(start.length(), js().length() - 1), String.class);
    }

    /** A route called through the bridge's call(path), and its answer. */
    public String call(String path) {
        return answer("call", path);
    }

    /** The last script the app evaluated in the page. */
    public String js() {
        return String.valueOf(web.getLastEvaluatedJavascript());
    }

    /** The path that the last script handed to the page's jsCall handler. */
    public String jsCall() {
        String start = "window.jsCall.apply(null,";
        assertTrue(js(), js().startsWith(start));
        return JsonUtils.fromJson(js().substring(start.length(), js().length() - 1), String[].class)[0];
    }

    /** The page's value for the last script the app evaluated. */
    public void returns(String value) {
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }
}
