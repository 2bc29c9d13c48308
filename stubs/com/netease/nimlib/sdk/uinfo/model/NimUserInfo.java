// Stand-in for the NetEase IM SDK (NIM): an account's profile as the server registered it.
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    public final String account;
    public final String name;
    public final String avatar;
    public final String extension;

    public NimUserInfo(String account, String name, String avatar, String extension) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.extension = extension;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExtension() {
        return extension;
    }
}
