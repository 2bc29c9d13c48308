/*
 * Wraps the Google Play Billing client for one-time in-app products: it loads product details,
 * launches a purchase, restores owned purchases and consumes them. The connect methods
 * (connectWithRetry, connectAndLaunch, connectAndRestore, consumeAfterConnect) open a connection
 * or reuse a ready one, and run the matching query once setup reports response code 0. Results
 * come back on library callbacks and are forwarded through the notify methods to a GoodsListener
 * or a RechargeListener. Purchases made in the billing flow arrive at onPurchasesUpdated through
 * purchaseListener: acknowledged ones are consumed and the others are reported as successes. The
 * client, the listeners and the order fields are shared mutable state, and endConnection clears
 * them.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.video.vchat.entity.order.OrderInfo;

import app.session.SessionManager;

import app.util.JsonUtils;
import util.Logger;
import app.util.ValueUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GooglePlayBilling {

    public static final String TAG = "f";

    public Context context;

    public BillingClient billingClient;

    public String productId;   // 要购买的商品的唯一标识

    public String orderNo;     // 订单号

    public String userId;      // 用户唯一标识

    public boolean supplementMode = false;     // 是否补所模式，决定查询结果为空时返回的错误码

    /**
     * Only connectWithRetry reads and decrements this, and nothing resets it. The retry budget is
     * therefore shared by every connectWithRetry call made on one instance.
     */
    public int retryCount = 2; //重试次数

    public RechargeListener rechargeListener;

    public GoodsListener goodsListener;

    /**
     * Field initializers run before the constructor bodies, so this listener already exists when
     * initBillingClient passes it to the builder. Every purchase update from the library is routed
     * to onPurchasesUpdated.
     */
    public PurchasesUpdatedListener purchaseListener = (billingResult, purchases) -> GooglePlayBilling.this.onPurchasesUpdated(billingResult, purchases);

    /**
     * Leaves context and billingClient null. Callers must set context and call initBillingClient
     * before any method that uses billingClient without a null check.
     */
    public GooglePlayBilling() {
    }

    /**
     * Sets no productId, orderNo or userId, so this instance suits product queries and restores.
     * The purchase path reads productId and the order fields, which only the three-argument
     * constructor sets.
     */
    public GooglePlayBilling(Activity ctx) {
        this.context = ctx;
        initBillingClient();
    }

    public GooglePlayBilling(Activity context, String orderNo, String productId) {
        this.context = context;
        this.productId = productId;
        this.orderNo = orderNo;
        // Reads the user id from the session at construction time, so the session must already
        // hold user info.
        this.userId = SessionManager.getInstance().getUserInfo().getUserId();
        initBillingClient();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Acts only while the client is ready; otherwise nothing is cleared. Once the listeners are
     * null, later callbacks reach no one, because every notify method skips a null listener.
     * consumeAfterConnect and connectWithRetry then return early on the null client.
     */
    public void endConnection() {
        if (null != billingClient && billingClient.isReady()) {
            context = null;
            billingClient.endConnection();
            billingClient = null;
            purchaseListener = null;
            goodsListener = null;
            rechargeListener = null;
        }
    }

    /**
     * 查询所有的补所商品
     */
    public void queryInAppPurchases() {
        // Assumes the client is already connected; connectAndRestore calls this only after a ready
        // check. The result is delivered to handleSupplementPurchases.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> GooglePlayBilling.this.handleSupplementPurchases(billingResult, list));
    }

    /**
     * A non-zero library code is passed straight to onPurchaseError. An empty or null list gives
     * 50004 in supplement mode and 50003 otherwise. For example, after enableSupplementMode with
     * no owned items, the listener gets 50004 "Product list is empty".
     */
    private void handleSupplementPurchases(BillingResult billingResult, List list) {
        Logger.info(TAG, "-->querySupplementGoods responseCode:" + billingResult.getResponseCode());

        if (billingResult.getResponseCode() != 0) {
            notifyPurchaseError(billingResult.getResponseCode(), billingResult.getDebugMessage());
            return;
        }

        if (ValueUtils.isEmpty(list)) {
            if (supplementMode) {
                notifyPurchaseError(50004, "Product list is empty");
            } else {
                notifyPurchaseError(50003, "Product list is empty");
            }
            return;
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Acknowledged purchases are consumed so the product can be bought again.
            // Unacknowledged ones go to the listener as a success, carrying the token and order
            // data.
            if (purchase.isAcknowledged()) {
                consumeAfterConnect(purchase.getPurchaseToken());
            } else {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Does not connect first; use consumeAfterConnect when the client may be disconnected. The
     * outcome arrives at onConsumeResponse.
     */
    public void consumePurchase(String purchaseToken) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(consumeParams, (billingResult, token) -> GooglePlayBilling.this.onConsumeResponse(billingResult, token));
    }

    /**
     * The second argument is the purchase token echoed by the library, and on failure it is passed
     * on as the error message.
     */
    private void onConsumeResponse(BillingResult billingResult, String s) {
        Logger.debug(TAG, "-->onConsumeResponse:" + billingResult.getResponseCode() + ", s:" + s);
        if (billingResult.getResponseCode() == 0) { // consume success
            notifyConsumeSuccess();
        } else {
            notifyConsumeError(billingResult.getResponseCode(), s);
        }
    }

    public void consumeAfterConnect(final String purchaseToken) {
        // The client is null after endConnection, in which case the consume is dropped without any
        // callback.
        if (null == billingClient) {
            return;
        }

        // A ready client skips the reconnect and consumes right away.
        if (billingClient.isReady()) {
            consumePurchase(purchaseToken);
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug(TAG, "-->onBillingServiceDisconnected");
                // No retry here, unlike connectWithRetry; a disconnect during consume is reported
                // once as 50001.
                notifyConsumeError(50001, "google service disconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (null == billingResult) {
                    notifyConsumeError(50000, "billing result is null");
                    return;
                }

                if (billingResult.getResponseCode() == 0) {
                    consumePurchase(purchaseToken);
                } else {
                    notifyConsumeError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Queries every id in the list as an in-app type and expects a connected client;
     * connectWithRetry calls it only after a successful setup.
     */
    public void querySkuDetails(List<String> skuList) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list1) -> GooglePlayBilling.this.handleProductDetails(billingResult, list1));
    }

    /**
     * On code 0, a non-empty list becomes OrderInfo items for onGoodsLoaded, and an empty one
     * becomes 50003. Any other code goes to onGoodsError with the library's debug message.
     */
    private void handleProductDetails(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (ValueUtils.isEmpty(list)) {
                notifyGoodsError(50003, "Product list is empty");
                return;
            }

            List<OrderInfo> goodsList = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                // One OrderInfo is built per SkuDetails by parsing getOriginalJson(). The
                // order follows the library's list.
                goodsList.add(JsonUtils.fromJson(skuDetails.getOriginalJson(), OrderInfo.class));
            }

            notifyGoodsLoaded(goodsList);
        } else {
            notifyGoodsError(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    public void initBillingClient() {
        // Uses context, so context must be non-null here. Pending purchases are enabled on the
        // builder before build, and the same purchaseListener receives every purchase update.
        billingClient = BillingClient.newBuilder(context).setListener(purchaseListener).enablePendingPurchases().build();
    }

    /**
     * Like the other notify methods, this drops the event silently when the target listener is
     * null, for example before the setter is called or after endConnection.
     */
    public void notifyGoodsError(int code, String msg) {
        if (null != goodsListener) {
            goodsListener.onGoodsError(code, msg);
        }
    }

    public void notifyGoodsLoaded(List<OrderInfo> goodsList) {
        if (null != goodsListener) {
            goodsListener.onGoodsLoaded(goodsList);
        }
    }

    public void notifyConsumeError(int code, String msg) {
        if (null != rechargeListener) {
            rechargeListener.onConsumeError(code, msg);
        }
    }

    public void notifyPurchaseError(int code, String msg) {
        if (null != rechargeListener) {
            rechargeListener.onPurchaseError(code, msg);
        }
    }

    public void notifyPurchaseSuccess(String purchaseToken, String orderId, String sku) {
        if (null != rechargeListener) {
            rechargeListener.onPurchaseSuccess(purchaseToken, orderId, sku);
        }
    }

    public void notifyConsumeSuccess() {
        if (null != rechargeListener) {
            rechargeListener.onConsumeSuccess();
        }
    }

    /**
     * Each disconnect re-enters this method through connectAndQuerySkus, which starts a new
     * connection, until retryCount reaches 0. With the default of 2, the first two disconnects
     * reconnect (2 to 1, then 1 to 0), and the third reports 50001 to the goods listener.
     */
    public void connectWithRetry(final List<String> json) {
        if (null == billingClient) {
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Logger.info(TAG, "onBillingServiceDisconnected");

                if (retryCount == 0) {
                    notifyGoodsError(50001, "google service disconnected");
                } else {
                    connectAndQuerySkus(json);
                    retryCount--;
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (null == billingResult) {
                    notifyGoodsError(50000, "billing result is null");
                    return;
                }

                Logger.debug(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());

                // 连接成功
                if (billingResult.getResponseCode() == 0) {
                    // Readiness is checked again even after code 0, and a client that is not ready
                    // gives 50002 instead of a query.
                    if (!billingClient.isReady()) {
                        notifyGoodsError(50002, "google service not ready");
                        return;
                    }

                    querySkuDetails(json);
                } else {
                    notifyGoodsError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    public void enableSupplementMode() {
        // The flag is set before connecting so that handleSupplementPurchases can choose 50004
        // when the restore finds nothing.
        this.supplementMode = true;
        connectAndRestore();
    }

    /**
     * A non-empty list is handled by whether the code is 0. An empty or null list falls through to
     * the switch, which maps the code to a short message; 0, 7 and unlisted codes keep the
     * library's debug message.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        String msg = billingResult.getDebugMessage();
        Logger.debug(TAG, "-->debugMessage: " + msg);
        Logger.debug(TAG, "-->purchasesUpdatedListener code: " + billingResult.getResponseCode());

        if (ValueUtils.isNotEmpty(purchases)) {
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                for (Object obj : purchases) {
                    Purchase purchase = (Purchase) obj;
                    // Same split as in handleSupplementPurchases: acknowledged purchases are
                    // consumed and the rest are reported as successes.
                    if (purchase.isAcknowledged()) {
                        consumePurchase(purchase.getPurchaseToken());
                    } else {
                        handlePurchase(purchase);
                    }
                }
            } else {  // 购买失败
                notifyPurchaseError(billingResult.getResponseCode(), msg);
            }
            return;
        }

        // The case values are the billing library's response codes, as named in each log line.
        switch (billingResult.getResponseCode()) {
            case 2:
                Logger.debug(TAG, "-->errorCode: SERVICE_UNAVAILABLE:" + billingResult.getResponseCode());
                msg = "service unavailable";
                break;
            case 5:
                Logger.debug(TAG, "-->errorCode: DEVELOPER_ERROR:" + billingResult.getResponseCode());
                msg = "Invalid argument code:" + billingResult.getResponseCode();
                break;
            case 1:
                Logger.debug(TAG, "-->errorCode: USER_CANCELED:" + billingResult.getResponseCode());
                msg = "user canceled";
                break;
            case 0:
                break;
            case 6:
                Logger.debug(TAG, "-->errorCode: ERROR:" + billingResult.getResponseCode());
                msg = "unknown error code:" + billingResult.getResponseCode();
                break;
            case 3:
                Logger.debug(TAG, "-->errorCode: BILLING_UNAVAILABLE:" + billingResult.getResponseCode());
                msg = "billing unavailable";
                break;
            case 4:
                Logger.debug(TAG, "-->errorCode: ITEM_UNAVAILABLE:" + billingResult.getResponseCode());
                msg = "team unavailable";
                break;
            case 8:
                Logger.debug(TAG, "-->errorCode: ITEM_NOT_OWNED:" + billingResult.getResponseCode());
                msg = "team not owned";
                break;
            case 7:
                Logger.debug(TAG, "-->errorCode: ITEM_ALREADY_OWNED:" + billingResult.getResponseCode());
                // Starts a restore without setting supplementMode, so an empty restore result here
                // is reported as 50003, not 50004.
                connectAndRestore(); // 补所
                break;
            case -2:
                Logger.debug(TAG, "-->errorCode: FEATURE_NOT_SUPPORTED:" + billingResult.getResponseCode());
                msg = "feature not supported";
                break;
            case -1:
                Logger.debug(TAG, "-->errorCode: SERVICE_DISCONNECTED:" + billingResult.getResponseCode());
                msg = "service disconnected";
                break;
            case -3:
                Logger.debug(TAG, "-->errorCode: SERVICE_TIMEOUT:" + billingResult.getResponseCode());
                msg = "service timeout";
                break;
            default:
                break;
        }

        // Code 7 is excluded because connectAndRestore reports its own outcome through the consume
        // and purchase callbacks.
        if (billingResult.getResponseCode() != 7) {
            notifyPurchaseError(billingResult.getResponseCode(), msg);
        }
    }

    /**
     * First step of a purchase: connect, then queryAndLaunchPurchase, then
     * handleDetailsForPurchase, then launchBillingFlow. The final result reaches
     * onPurchasesUpdated. Unlike connectWithRetry, this does not check for a null client and does
     * not retry.
     */
    public void connectAndLaunch() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug(TAG, "onBillingServiceDisconnected");
                notifyPurchaseError(50001, "google service disconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (null == billingResult) {
                    notifyGoodsError(50000, "billing result is null");
                    return;
                }

                Logger.debug(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());

                // 连接成功
                if (billingResult.getResponseCode() == 0) {
                    if (!billingClient.isReady()) {
                        notifyPurchaseError(50002, "google service not ready");
                        return;
                    }

                    queryAndLaunchPurchase();
                } else {
                    notifyPurchaseError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Builds a one-element id list from productId, which must be set by the three-argument
     * constructor.
     */
    public void queryAndLaunchPurchase() {
        List<String> list = new ArrayList<>();
        list.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(list).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list1) -> GooglePlayBilling.this.handleDetailsForPurchase(billingResult, list1));
    }

    /**
     * Launches the flow for each SkuDetails whose sku equals productId, and does nothing if none
     * match. The launch code is only logged; the purchase outcome arrives later through
     * purchaseListener.
     */
    private void handleDetailsForPurchase(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (!billingClient.isReady()) {
                notifyPurchaseError(50002, "google service not ready");
                return;
            }

            if (ValueUtils.isEmpty(list)) {
                notifyPurchaseError(50003, "Product is empty");
                return;
            }

            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                String sku = skuDetails.getSku();
                if (productId.equals(sku)) {
                    // The user id goes into the account identifier and the order number into the
                    // profile identifier. handlePurchase reads this profile identifier back from
                    // the finished purchase.
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .setObfuscatedAccountId(userId) // 用户标识
                            .setObfuscatedProfileId(orderNo)     // 订单号
                            .build();
                    // context is cast to Activity; the constructors store an Activity, so this
                    // holds unless the public field is replaced.
                    int responseCode = billingClient.launchBillingFlow((Activity) context, params).getResponseCode();
                    Logger.debug(TAG, "-->sku:" + sku + "，responseCode:" + responseCode);
                }
            }
        } else {
            notifyPurchaseError(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    public void connectAndQuerySkus(List<String> json) {
        // Delegates directly; connectWithRetry also calls back into this method for each retry.
        connectWithRetry(json);
    }

    public void handlePurchase(Purchase purchase) {
        // Passes the token, the purchase's original JSON and the profile identifier. For purchases
        // launched by handleDetailsForPurchase, that identifier carries orderNo.
        notifyPurchaseSuccess(purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getAccountIdentifiers().getObfuscatedProfileId());
    }

    public void setGoodsListener(GoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public void connectAndRestore() {
        // Restore path: a successful connection queries owned in-app purchases, which are then
        // consumed or reported. Connection failures go to onConsumeError.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (null == billingResult) {
                    notifyConsumeError(50000, "billing result is null");
                    return;
                }

                // 连接成功
                if (billingResult.getResponseCode() == 0) {
                    // A client that reports not ready after code 0 ends the restore without
                    // notifying any listener.
                    if (!billingClient.isReady()) {
                        return;
                    }

                    queryInAppPurchases();
                } else {
                    notifyConsumeError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                notifyConsumeError(50001, "google service disconnected");
            }
        });
    }

}
