/*
 * Mutable bean of four strings tied to a user id, each read and written through a plain getter and
 * setter with no checks, and each null until set. UserExtInfo has the same fields but is a
 * separate type, so neither can stand in for the other.
 */
package com.video.vchat.entity.im;

public class IMExtInfo {
    private String userId;
    private String appId;
    private String productId;
    private String regSource;

    public String getAppId() {
        return appId;
    }

    public String getProductId() {
        return productId;
    }

    public String getRegSource() {
        return regSource;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
