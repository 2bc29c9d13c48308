/*
 * Pairs a bridge request path with the callback for its result, substituting
 * WebJsBridge.EMPTY_CALLBACK for null so the callback is never null.
 */
package app.webbridge;

import androidx.annotation.NonNull;

import com.dravano.platform.jsbridge.JsCallback;

public class PendingCall {

    @NonNull
    public final String path;
    @NonNull
    public final JsCallback<String> callback;

    public PendingCall(@NonNull String path, JsCallback<String> callback) {
        this.path = path;
        this.callback = callback != null ? callback : WebJsBridge.EMPTY_CALLBACK;
    }

}
