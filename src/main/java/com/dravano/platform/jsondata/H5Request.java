/*
 * A plain holder for a request's address, method and parameters, with no logic of its own.
 */
package com.dravano.platform.jsondata;

import java.util.Map;

/**
 * 页面发起的接口请求
 */
public class H5Request {
    public String url;
    public String method;
    public Map<String, Object> params;
}
