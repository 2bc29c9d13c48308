// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 4.x); the Play Store
// is not here. It connects at once, lists the products that the system property
// "vchat.billing.products" gives (a JSON array of SkuDetails JSON objects), and answers unpaid: a
// purchase flow ends as USER_CANCELED with no purchase unless a test calls setPaidForTesting(true).
// Purchases it made stay owned (across clients, like an account's) until they are consumed.
// Results reach the listeners on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paid;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * For tests only: with true, a purchase flow pays instead of being cancelled.
     */
    public static void setPaidForTesting(boolean paid) {
        BillingClient.paid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            JSONArray products = new JSONArray(System.getProperty("vchat.billing.products", "[]"));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                SkuDetails sku = new SkuDetails(product.toString());
                if (params.getSkusList().contains(sku.getSku()) && params.getSkuType().equals(product.optString("type", SkuType.INAPP))) {
                    details.add(sku);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("vchat.billing.products is not a JSON array of products", e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        if (!paid) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null));
        } else if (owns(sku)) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(7, "Item is already owned"), null));
        } else {
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA." + UUID.randomUUID())
                        .put("packageName", context.getPackageName())
                        .put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("obfuscatedAccountId", params.getObfuscatedAccountId())
                        .put("obfuscatedProfileId", params.getObfuscatedProfileId())
                        .put("acknowledged", false);
                Purchase purchase = new Purchase(json.toString());
                synchronized (owned) {
                    owned.add(purchase);
                }
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                main.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), purchases));
            } catch (JSONException e) {
                return new BillingResult(6, e.getMessage());
            }
        }
        return new BillingResult(0, "");
    }

    /**
     * The sku type is ignored, so every owned purchase is returned; the library returns only
     * purchases of the type asked for.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (owned) {
            purchases = new ArrayList<>(owned);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0, ""), purchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed = false;
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    removed = owned.remove(purchase);
                    break;
                }
            }
        }
        BillingResult result = removed ? new BillingResult(0, "") : new BillingResult(8, "Item is not owned by the user");
        main.post(() -> responseListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private static boolean owns(String sku) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getSkus().contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; in the library this call is required, and build() throws
         * IllegalArgumentException without it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener set, unlike the library, whose build() throws
         * IllegalArgumentException when the purchases listener is missing.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
