// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 USER_CANCELED, 7
// ITEM_ALREADY_OWNED, 8 ITEM_NOT_OWNED, ...) and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
