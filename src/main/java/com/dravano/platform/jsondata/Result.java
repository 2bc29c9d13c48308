/*
 * Builds the code, msg and data object that a route returns, and turns it into JSON with
 * JsonUtils.
 */
package com.dravano.platform.jsondata;

import app.util.JsonUtils;

/**
 * 路由结果，以JSON交给页面
 * A route's answer to the page: code "0" is success, "1000" a failure.
 */
public class Result {
    /**
     * One shared instance with code "1001" and no msg or data.
     */
    public static final Result NOT_IMPLEMENT = new Result("1001");

    public String code;
    public String msg;
    public Object data;

    public Result(String code) {
        this.code = code;
    }

    public static Result success(Object data) {
        Result result = new Result("0");
        result.data = data;
        return result;
    }

    public static Result failStr(String code, String msg) {
        Result result = new Result(code);
        result.msg = msg;
        return result;
    }

    /**
     * Unlike the two-argument form, this overload returns the JSON string directly, always with
     * code "1000".
     */
    public static String failStr(String msg) {
        return failStr("1000", msg).toJsonStr();
    }

    public String toJsonStr() {
        return JsonUtils.toJson(this);
    }
}
