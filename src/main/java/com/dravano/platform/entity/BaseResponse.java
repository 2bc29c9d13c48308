/*
 * Generic API response holding an int code, a message string and a payload of type T.
 */
package com.dravano.platform.entity;

/**
 * 接口返回的统一结构 {"code":200,"msg":"...","data":...}
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
