/*
 * Single-method callback that receives a typed value from the page.
 */
package com.dravano.platform.jsbridge;

/**
 * 页面处理函数的返回值回调
 */
public interface JsResultCallback<T> {

    void onResult(T result);
}
