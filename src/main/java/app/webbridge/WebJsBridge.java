/*
 * Connects a WebView page to native code in both directions. Incoming, call and request pass
 * string payloads from JavaScript to the H5ViewModel, and nativeEnv returns environment JSON.
 * Outgoing, the static helpers push paths into the page through its jsCall handler, after first
 * checking that the page has registered it.
 */
package app.webbridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.jsbridge.JsCallback;
import com.dravano.platform.jsbridge.JsResultCallback;
import com.dravano.platform.jsbridge.VWebView;
import com.dravano.platform.jsondata.Env;
import com.dravano.platform.jsondata.Result;

import app.util.BundleUtil;
import app.util.JsonUtils;

public class WebJsBridge {
    /**
     * Does nothing; it replaces a missing callback so later code can invoke callbacks without null
     * checks.
     */
    public static final JsCallback<String> EMPTY_CALLBACK = new JsCallback<String>() {
        @Override
        public void onCallback(String data) {
        }
    };

    public H5ViewModel viewModel;

    public WebJsBridge(H5ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @JavascriptInterface
    public void call(Object data, JsCallback<String> callback) {
        if (callback == null) {
            callback = EMPTY_CALLBACK;
        }
        try {
            // Non-String payloads are dropped without invoking the callback. Any Throwable from
            // the view model is turned into a failure result string and passed to the callback.
            if (data instanceof String) {
                viewModel.postJsRequest((String) data, callback);
            }
        } catch (Throwable e) {
            callback.onCallback(Result.failStr(e.toString()));
        }
    }

    @JavascriptInterface
    public void request(Object data, JsCallback<String> callback) {
        if (callback == null) {
            callback = EMPTY_CALLBACK;
        }
        try {
            if (data instanceof String) {
                // Same handling as call, but routed to sendRequest instead of postJsRequest.
                viewModel.sendRequest((String) data, callback);
            }
        } catch (Throwable e) {
            callback.onCallback(Result.failStr(e.toString()));
        }
    }

    @JavascriptInterface
    public String nativeEnv(Object data) {
        new StringBuilder().append("nativeEnv() called with: msg = [").append(data).append("]");
        return JsonUtils.toJson(new Env());
    }

    public static void sendJsCall(@NonNull final VWebView webView,
                                  final String path,
                                  final JsResultCallback<String> callback) {
        // If the page has not registered jsCall, the callback, when one is given, receives the
        // literal "fail" instead of a page result.
        webView.checkHandler(
                "jsCall",
                success -> {
                    if (success) {
                        webView.callHandler(
                                "jsCall",
                                new String[]{path},
                                callback
                        );
                    } else if (callback != null) {
                        callback.onResult("fail");
                    }
                }
        );
    }

    public static void sendUpdate(@androidx.annotation.NonNull VWebView webView,String type){
        // For example, type "profile" becomes the path "/update?type=profile"; type is not
        // URL-encoded and no result is awaited.
        sendJsCall(webView, "/update?type=" + type, null);
    }

    public static void intercept(@NonNull VWebView webView, JsResultCallback<Boolean> callback) {
        // callback must be non-null. The page reply, including "fail", goes through
        // BundleUtil.parseBoolean1 with Boolean.FALSE as its default.
        sendJsCall(
                webView,
                "/intercept",
                value -> callback.onResult(BundleUtil.parseBoolean1(value, Boolean.FALSE).booleanValue())
        );
    }

}
