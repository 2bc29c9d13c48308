/*
 * Holds two lists of strings as public fields with matching getters and setters; each getter
 * returns the stored list itself, not a copy, and null if it was never set.
 */
package com.video.vchat.entity.init;

import java.io.Serializable;
import java.util.List;

public class ConfigCollection implements Serializable {
    public List<String> secureDomain;
    public List<String> rechargeUrl;

    public List<String> getRechargeUrl() {
        return rechargeUrl;
    }

    public List<String> getSecureDomain() {
        return secureDomain;
    }

    public void setRechargeUrl(List<String> rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public void setSecureDomain(List<String> secureDomain) {
        this.secureDomain = secureDomain;
    }
}
