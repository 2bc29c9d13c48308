/*
 * Carries event details in public, directly writable fields, plus a check that two key fields are
 * present.
 */
package com.video.vchat.entity.im;

import android.text.TextUtils;

public class GoLiveEvent {
    public String userId;
    public String type;
    public String typeDesc;
    public String userName;
    public String userAvatar;
    public String userDesc;

    /**
     * True only when type and userId are both non-null and non-empty; a value of a single space
     * still passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(userId);
    }
}
