// Stand-in for the NetEase IM SDK (NIM): the result of a call that has already been carried out;
// the callback gets it on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    public final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
