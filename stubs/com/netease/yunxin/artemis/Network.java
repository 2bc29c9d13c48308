// Stand-in for the NetEase yunxin "artemis" network helper: only its request-method enum is used.
package com.netease.yunxin.artemis;

public class Network {
    public enum HttpRequestMethod {
        POST, PUT
    }
}
