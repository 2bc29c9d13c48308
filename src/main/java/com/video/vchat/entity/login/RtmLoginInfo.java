/*
 * Holds the RTM token and user id, with getters only; it is Serializable, so it can be passed in
 * an Intent or Bundle.
 */
package com.video.vchat.entity.login;

import java.io.Serializable;

/**
 * RTM login credentials from v2/rtm/token.
 */
public class RtmLoginInfo implements Serializable {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
