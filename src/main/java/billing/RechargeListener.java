/*
 * Receives purchase successes, consume outcomes, and billing or local error codes with messages.
 */
package billing;

public interface RechargeListener {
    void onPurchaseSuccess(String token, String orderId, String sku);

    void onConsumeSuccess();

    void onConsumeError(int code, String msg);

    void onPurchaseError(int code, String msg);
}
