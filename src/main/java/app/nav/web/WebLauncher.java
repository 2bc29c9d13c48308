/*
 * Builds URLs for in-app web pages and hands them to Router.openPage. The recharge and evaluation
 * pages take their base URLs from the startup config held by InitConfigHolder, while
 * openFullScreen opens any URL the caller passes. Each method adds its query parameters through
 * StringFormatter.appendParams.
 */
package app.nav.web;

import android.content.Context;

import app.route2.Router;
import app.session.InitConfigHolder;
import app.util.StringFormatter;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 页面启动器
 */
public final class WebLauncher {
    /**
     * 打开充值页
     * @param source 来源
     * @param payId 支付通道 ID
     * @param payMethod 支付方式
     * @param isActivity 是否关闭父 Activity
     */
    public static void openRecharge(Context context, String source, String payId, String payMethod,
                                    boolean isActivity){
        String rechargeUrl = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientBalance();
        // The configured recharge address is normalized before any parameters are appended to it.
        rechargeUrl = StringFormatter.normalizeUrl(rechargeUrl);

        Map<String, String> query = new HashMap<>();
        query.put("source", source);
        query.put("providerId", payId);
        // The flag travels as "1" or "0"; for example, isActivity true gives
        // closeParentActivity=1.
        query.put("closeParentActivity", isActivity ? "1" : "0");
        // pcode is added only for a non-empty payment method, while source and providerId are
        // always put, even when null.
        if (StringUtils.isNotEmpty(payMethod)) {
            query.put("pcode", payMethod);
        }

        Router.openPage(context, StringFormatter.appendParams(rechargeUrl, query), null);
    }

    /**
     * 全屏打开页面
     *
     * @param url 显示内容的url
     */
    public static void openFullScreen(Context context, String url) {
        // A null or empty url opens nothing; otherwise windowType=fullScreen is appended before
        // routing.
        if (StringUtils.isNotEmpty(url)) {
            Map<String, String> query = new HashMap<>();
            query.put("windowType", "fullScreen");
            Router.openPage(context, StringFormatter.appendParams(url, query), null);
        }
    }

    /**
     * 打开评论
     * @param liveId 直播间 ID
     */
    public static void openEvaluate(Context context,  String liveId){
        String evaluate = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getEvaluate();
        // When no evaluation URL is configured, the call does nothing.
        if (StringUtils.isNotEmpty(evaluate)) {
            Map<String, String> query = new HashMap<>();
            query.put("liveId", liveId);
            query.put("windowType", "fullScreen");
            Router.openPage(context, StringFormatter.appendParams(evaluate, query), null);
        }
    }
}
