/*
 * Answers a route request for a comma-separated "skuList" by loading goods details through one
 * GooglePlayBilling instance, then returning them, or the billing error, through the callback. In
 * the same call, a second instance that has only a recharge listener is switched into supplement
 * mode. Each purchase that second instance reports is submitted to the server by notifyServer and
 * is consumed only after the server accepts it. handle stores the context and view model in fields
 * that notifyServer reads later, so handle must run first. Both instances cast the context to
 * Activity, so the route expects to be called from one.
 */
package app.route;

import android.app.Activity;
import android.content.Context;

import app.crypto.config.BaseObserver;
import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.stats.StatsEngine;
import app.util.BundleUtil;
import util.Logger;
import util.StringUtils;

import billing.GooglePlayBilling;
import billing.GoodsListener;
import billing.RechargeListener;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.jsondata.Result;
import com.video.vchat.entity.order.OrderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询商品信息
 */
public class GoodsPurchaseRoute implements RouteAction {
    public static final String TAG = "g";
    public Context context;
    /**
     * Set only when the context is a BaseActivity; notifyServer submits only when this is an
     * H5ViewModel.
     */
    public BaseViewModel<?> viewModel;

    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        StatsEngine.getInstance().reportEvent("E00110", "click", null);
        String skuIds = BundleUtil.getString(bundle, "skuList");
        // A missing or empty list ends the request at once with code "1000", and no billing
        // connection is opened.
        if (StringUtils.isEmpty(skuIds)) {
            callback.onResult(new Result("1000"));
            return;
        }
        this.context = context;
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            viewModel = activity.getViewModel();
        }

        List<String> skuList = new ArrayList<>();
        // Each comma-separated piece becomes one SKU as given, with no trimming: "a,b" yields [a,
        // b], and "a,,b" also keeps an empty "" entry. Trailing commas add nothing because
        // String.split drops trailing empty strings.
        String[] arrays = skuIds.split(",");
        for (String item : arrays) {
            skuList.add(item);
        }

        GooglePlayBilling billing = new GooglePlayBilling((Activity) context);
        billing.setGoodsListener(new GoodsListener() {
            @Override
            public void onGoodsLoaded(List<OrderInfo> list) {
                Logger.debug(TAG, "-->onGoodsSuccess");
                // The goods connection is closed before the result is delivered, on both the
                // success and the error path.
                billing.endConnection();
                StatsEngine.getInstance().reportEvent("E00111", "click", "true");
                callback.onResult(Result.success(list));
            }

            @Override
            public void onGoodsError(int code, String message) {
                Logger.debug(TAG, "-->onGoodsFailure: code = " + code + ", msg = " + message);
                billing.endConnection();
                StatsEngine.getInstance().reportEvent("E00111", "click", "false");
                callback.onResult(Result.failStr(String.valueOf(code), message));
            }
        });
        billing.connectWithRetry(skuList);

        GooglePlayBilling rechargeBilling = new GooglePlayBilling((Activity) context);
        rechargeBilling.setRechargeListener(new RechargeListener() {
            @Override
            public void onPurchaseSuccess(String orderId, String productId, String purchaseToken) {
                Logger.debug(TAG, "-->onPaySuccess, notify server");
                notifyServer(orderId, productId, purchaseToken, rechargeBilling);
            }

            @Override
            public void onConsumeSuccess() {
                Logger.debug(TAG, "-->onConsumeSuccess");
                rechargeBilling.endConnection();
            }

            @Override
            public void onConsumeError(int code, String message) {
                Logger.debug(TAG, "-->onConsumeFailure：" + code + ", msg:" + message);
                rechargeBilling.endConnection();
            }

            @Override
            public void onPurchaseError(int code, String message) {
                Logger.debug(TAG, "-->onFailure：" + code + ", msg:" + message);
                rechargeBilling.endConnection();
            }
        });
        rechargeBilling.enableSupplementMode();
    }

    //先主定通知服务器，然后再消除，最后再处理其他业务
    public void notifyServer(final String orderId, String productId, String purchaseToken, GooglePlayBilling billing) {
        StatsEngine.getInstance().reportEvent("E00123", "click", null);
        // With any other view model nothing is submitted, so the purchase is neither consumed nor
        // is its connection ended here.
        if (viewModel instanceof H5ViewModel) {
            ((H5ViewModel) viewModel).submitRequest(productId, purchaseToken, new BaseObserver<NullResult>() {
                @Override
                public void onSuccess(NullResult s) {
                    StatsEngine.getInstance().reportEvent("E00124", "click", null);
                    ((Activity) context).runOnUiThread(() -> consumeOrder(billing, orderId));
                }

                @Override
                public void onFailure(int code, String msg) {
                    Logger.debug(TAG, "-->onFailure payNotifyServer：code = " + code + ", msg = " + msg);
                    // A rejected submission only closes the connection; the purchase stays
                    // unconsumed and no result reaches the route callback.
                    billing.endConnection();
                }
            });
        }
    }

    private static void consumeOrder(GooglePlayBilling billing, String orderId) {
        billing.consumeAfterConnect(orderId);
    }
}
