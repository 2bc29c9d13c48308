package com.video.vchat.entity.login;

/**
 * The Facebook profile of a login; only the name is sent to the server.
 */
public class FBUserInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
