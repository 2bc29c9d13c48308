package com.dravano.platform.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.util.JsonUtils;

/**
 * 带JS桥的WebView
 * The page calls _vbridge.call(method, data, callbackId). A bridge method taking a JsCallback
 * answers later through window._vbridgeCallback(callbackId, value); any other returns its value.
 * Native calls the page's handlers, plain functions on window, with callHandler.
 */
public class VWebView extends WebView {
    public final Map<String, Object> bridges = new HashMap<>();

    public VWebView(Context context) {
        this(context, null);
    }

    public VWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "_vbridge");
    }

    /**
     * The object's @JavascriptInterface methods are called as "name", or "namespace.name".
     */
    public void addBridge(Object bridge, String namespace) {
        bridges.put(namespace == null ? "" : namespace, bridge);
    }

    @JavascriptInterface
    public String call(String method, String data, int callbackId) throws ReflectiveOperationException {
        int dot = method.lastIndexOf('.');
        Object bridge = bridges.get(dot < 0 ? "" : method.substring(0, dot));
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method.substring(dot + 1)) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            if (m.getParameterTypes().length == 1) {
                Object result = m.invoke(bridge, data);
                return result == null ? null : String.valueOf(result);
            }
            m.invoke(bridge, data, new JsCallback<String>() {
                @Override
                public void onCallback(String value) {
                    // Bridge methods may answer on any thread; the page is called on the UI thread.
                    post(() -> evaluateJavascript("window._vbridgeCallback(" + callbackId + "," + JsonUtils.toJson(value) + ")", null));
                }
            });
            return null;
        }
        return null;
    }

    public void checkHandler(String name, JsResultCallback<Boolean> callback) {
        evaluateJavascript("typeof window." + name + " == 'function'", value -> callback.onResult("true".equals(value)));
    }

    /**
     * The handler's return value reaches the callback as a string; the callback may be null.
     */
    public void callHandler(String name, Object[] args, JsResultCallback<String> callback) {
        evaluateJavascript("window." + name + ".apply(null," + JsonUtils.toJson(args) + ")",
                callback == null ? null : value -> callback.onResult(JsonUtils.fromJson(value, String.class)));
    }
}
