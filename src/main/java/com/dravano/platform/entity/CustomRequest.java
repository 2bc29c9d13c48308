/*
 * Holds an OkHttp request, a file flag, and key, nonce and data strings.
 */
package com.dravano.platform.entity;

import okhttp3.Request;

/**
 * 拦截器解析后的请求：加密后的 key、nonce 和 data
 */
public class CustomRequest {

    public Request request;
    public boolean isFile;
    public String key;
    public String nonce;
    public String data;
}
