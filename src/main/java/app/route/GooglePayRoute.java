/*
 * Runs a Google Play purchase for an order described by the JSON "params" entry and reports the
 * outcome once through the route callback. After the purchase succeeds, notifyServer submits the
 * product and token to the server. Consumption starts on the UI thread only when the server
 * accepts, and the consume result then decides between the success and failure handlers. The
 * context, view model and callback are kept in fields because the listener and notifyServer read
 * them later. On success the route may also show a cached video-call dialog, at most once per
 * handle call.
 */
package app.route;

import android.app.Activity;
import android.content.Context;

import app.api.ApiRepository;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import ui.AppContextUtils;
import app.crypto.config.BaseObserver;
import app.dialog.VideoCallDialog;
import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.stats.StatsEngine;
import app.util.BundleUtil;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import billing.GooglePlayBilling;
import billing.RechargeListener;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.VideoCallInfo;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.jsondata.Result;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.order.PayInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * GooglePay支付
 */
public class GooglePayRoute implements RouteAction {
    public static final String TAG = "o";
    public Context context;
    public BaseViewModel<?> viewModel;
    /**
     * Kept so that the asynchronous listener and notifyServer reply to the request that started
     * the purchase; a later handle call replaces it.
     */
    public ResultCallback2 callback;
    /**
     * Reset to false by each handle call and set by showVideoCallDialog, so the dialog appears at
     * most once per payment.
     */
    public boolean callDialogShown;

    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        StatsEngine.getInstance().reportEvent("E00120", "click", null);
        String payType = BundleUtil.getString(bundle, "payType");
        // Only "google" is accepted; any other or missing value returns "1000" before any field is
        // stored.
        if (!"google".equals(payType)) {
            callback.onResult(new Result("1000"));
            return;
        }

        this.context = context;
        this.callback = callback;
        this.callDialogShown = false;
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            viewModel = activity.getViewModel();
        }

        String dataStr = BundleUtil.getString(bundle, "params");
        if (StringUtils.isEmpty(dataStr)) {
            callback.onResult(new Result("1000"));
            return;
        }

        PayInfo payInfo = JsonUtils.fromJson(dataStr, PayInfo.class);
        // Unparseable or empty JSON also ends with "1000", before any billing connection is
        // created.
        if (ValueUtils.isEmpty(payInfo)) {
            callback.onResult(new Result("1000"));
            return;
        }

        GooglePlayBilling billing = new GooglePlayBilling((Activity) context, payInfo.getOrderID(), payInfo.getSku());
        billing.setRechargeListener(new RechargeListener() {

            private void showPaymentSuccess(GooglePlayBilling billing) {
                // viewModel is used without a null check here and in the other handlers, so the
                // context is expected to be a BaseActivity with a view model.
                viewModel.dismissLoading();
                billing.endConnection();
                AppContextUtils.showToast(AppContextUtils.getString(R.string.base_pay_success));
                // The success result is sent before the dialog is tried, so dialog checks that
                // return early never hold back the payment result.
                callback.onResult(Result.success("success"));
                if (!callDialogShown) {
                    showVideoCallDialog();
                }
            }

            private void showPaymentFailure(GooglePlayBilling billing, int code, String message) {
                viewModel.dismissLoading();
                billing.endConnection();
                callback.onResult(Result.failStr(String.valueOf(code), message));
            }

            @Override
            public void onPurchaseSuccess(final String orderId, String productId, String purchaseToken) {
                StatsEngine.getInstance().reportEvent("E00121", "click", null);
                Logger.info(TAG, "-->onSuccess GooglePay");
                // The loading view stays visible across the server submission and the consume
                // step; each terminal handler dismisses it.
                viewModel.showLoading();
                notifyServer(orderId, productId, purchaseToken, billing);
            }

            @Override
            public void onConsumeSuccess() {
                // Consume callbacks are moved to the UI thread because the success and failure
                // handlers touch the loading view, the toast and the dialog.
                StatsEngine.getInstance().reportEvent("E00126", "click", null);
                ((Activity) context).runOnUiThread(() -> showPaymentSuccess(billing));
            }

            @Override
            public void onConsumeError(int code, String message) {
                StatsEngine.getInstance().reportEvent("E00127", "click", null);
                ((Activity) context).runOnUiThread(() -> showPaymentFailure(billing, code, message));
            }

            @Override
            public void onPurchaseError(int code, String message) {
                Logger.debug(TAG, "-->onFailure GooglePay, failureType:" + code + ", msg:" + message);
                StatsEngine.getInstance().reportEvent("E00122", "click", null);
                viewModel.dismissLoading();
                billing.endConnection();
                callback.onResult(Result.failStr(String.valueOf(code), message));
            }
        });
        billing.connectAndLaunch();
    }

    //先主定通知服务器，然后再消除，最后再处理其他业务
    public void notifyServer(final String orderId, String productId, String purchaseToken, GooglePlayBilling billing) {
        StatsEngine.getInstance().reportEvent("E00123", "click", null);
        if (viewModel instanceof H5ViewModel) {
            ((H5ViewModel) viewModel).submitRequest(productId, purchaseToken, new BaseObserver<NullResult>() {
                @Override
                public void onSuccess(NullResult s) {
                    StatsEngine.getInstance().reportEvent("E00124", "click", null);
                    ((Activity) context).runOnUiThread(() -> consumeOrder(billing, orderId));
                }

                @Override
                public void onFailure(int code, String msg) {
                    StatsEngine.getInstance().reportEvent("E00125", "click", null);
                    // A rejected submission leaves the purchase unconsumed, closes the connection
                    // and answers with "1000" instead of the server's code.
                    viewModel.dismissLoading();
                    billing.endConnection();
                    callback.onResult(new Result("1000"));
                }
            });
        }
    }

    private static void consumeOrder(GooglePlayBilling billing, String orderId) {
        billing.consumeAfterConnect(orderId);
    }

    public void showVideoCallDialog() {
        // A finishing or destroyed H5Activity cannot host the dialog; any other context type skips
        // this check.
        if (context != null && context instanceof H5Activity) {
            H5Activity jsActivity = (H5Activity) context;
            if (jsActivity.isFinishing() || jsActivity.isDestroyed()) {
                return;
            }
        }
        // The dialog is built from video-call info cached as JSON under videoCallKey; with no
        // cache, bad JSON or no ApiRepository instance, no dialog is shown.
        String callJson = DeviceKeyStore.get(DeviceKey.videoCallKey());
        if (StringUtils.isEmpty(callJson)) {
            return;
        }
        VideoCallInfo callInfo = JsonUtils.fromJson(callJson, VideoCallInfo.class);
        if (ValueUtils.isEmpty(callInfo)) {
            return;
        }
        if (ValueUtils.isEmpty(ApiRepository.getInstance())) {
            return;
        }
        VideoCallDialog dialog = new VideoCallDialog(context);
        dialog.setUserInfo(callInfo.getUserHeader(), callInfo.getNickName(), callInfo.getImId());
        dialog.setCallInfo(callInfo.getProviderId(), callInfo.getProviderSource());
        dialog.setCallback(ApiRepository.getInstance());
        dialog.show();
        callDialogShown = true;
        // the cached call info is shown only once
        DeviceKeyStore.put(DeviceKey.videoCallKey().withValue(null));
    }
}
