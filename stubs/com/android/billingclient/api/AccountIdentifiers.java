// Stand-in for Play Billing's AccountIdentifiers: the obfuscated ids a purchase flow was given (the
// code reads the profile id, which carries the app's order number).
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
