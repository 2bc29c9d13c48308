/*
 * Typed callback whose onResult passes String.valueOf(result) to onCallback, so a null result
 * arrives as "null".
 */
package com.dravano.platform.jsbridge;

/**
 * 页面调用的回调：onCallback把结果交回页面
 */
public abstract class JsCallback<T> {

    public abstract void onCallback(String data);

    public void onResult(T result) {
        onCallback(String.valueOf(result));
    }
}
