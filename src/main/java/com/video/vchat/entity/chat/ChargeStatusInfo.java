/*
 * Holds the user's first-charge flag as a Serializable bean; the flag is a string, so compare it
 * with "1" rather than treating it as a boolean.
 */
package com.video.vchat.entity.chat;

import java.io.Serializable;

public class ChargeStatusInfo implements Serializable {
    private String userFirstChargeStatus;       // 0否 1是

    public String getUserFirstChargeStatus() {
        return userFirstChargeStatus;
    }

    public void setUserFirstChargeStatus(String userFirstChargeStatus) {
        this.userFirstChargeStatus = userFirstChargeStatus;
    }
}
