package com.video.vchat.app;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.h5.H5Activity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import app.api.ApiRepository;
import app.crypto.config.RetrofitClient;
import app.crypto.config.RxSchedulers;
import app.data.ImMessageService;
import app.route.BindPcodeRoute;
import app.route.ChatRoute;
import app.route.GoodsPurchaseRoute;
import app.route.GooglePayRoute;
import app.route.HomeRoute;
import app.route.MatchTabRoute;
import app.route.MessageTabRoute;
import app.route.MyTabRoute;
import app.route.PersonRoute;
import app.route.PhotoUploadHandler;
import app.route.SquareTabRoute;
import app.route.UserCenterRoute;
import app.route2.Router;
import app.session.AdjustTracker;
import app.session.SessionManager;
import app.util.BundleUtil;
import app.util.StringFormatter;
import config.AppConstants;
import e9.NimManager;
import util.Logger;

/**
 * 应用入口: restores the session, then sets up the API repository, IM and attribution. RTM is
 * set up by MainActivity, once the init config holds its app id.
 */
public class VChatApplication extends BaseApplication {

    public static final String TAG = "VChatApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // The session comes first: IM logs in with the stored credentials.
        SessionManager.getInstance().restoreLogin();
        NimManager.getInstance().init(this);
        ApiRepository.initInstance(app.data.ApiRepository.getInstance(
                RetrofitClient.getInstance().create(app.api2.ApiService.class)),
                ImMessageService.getInstance(NIMClient.getService(MsgService.class), NIMClient.getService(MsgServiceObserve.class)));
        AdjustTracker.instance.init();
        // The app's routes, beside the platform's own: screens for app links, pushes and pages;
        // payment and photo upload answer the page that calls them.
        Router.routeJson
                .addInternal("/home", new HomeRoute())
                .addInternal("/squareTab", new SquareTabRoute())
                .addInternal("/messageTab", new MessageTabRoute())
                .addInternal("/myTab", new MyTabRoute())
                .addInternal("/matchTab", new MatchTabRoute())
                .addInternal("/person", new PersonRoute())
                .addInternal("/userCenter", new UserCenterRoute())
                .addInternal("/chat", new ChatRoute())
                .addInternal("/bindPcode", new BindPcodeRoute())
                .addInternal("/web", (context, path, raw, callback) -> {
                    // Only the app's own pages open from a link.
                    String url = BundleUtil.getString(raw, "url");
                    if (StringFormatter.isAppPage(url)) H5Activity.start(context, url);
                })
                .addCallback("/googlePay", new GooglePayRoute())
                .addCallback("/goodsPurchase", new GoodsPurchaseRoute())
                .addCallback("/photoUpload", new PhotoUploadHandler());
    }

    /**
     * Sends the push token and the AppsFlyer id of the logged-in user.
     */
    public static void uploadFcmAndAppsFlyerId() {
        if (!SessionManager.getInstance().isLoggedIn()) return;
        ApiRepository.getInstance().saveDeviceInfo(AppConstants.fcmToken, AppConstants.appsFlyerUid)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(response -> Logger.debug(TAG, "-->upload fcm token code:" + response.getCode()),
                        error -> Logger.error(TAG, "-->upload fcm token error:" + error));
    }

    /**
     * Sends the attribution ids AdjustTracker found: the Adjust id and the Google ad id.
     */
    public static void uploadRpAdInfo() {
        if (!SessionManager.getInstance().isLoggedIn()) return;
        ApiRepository.getInstance().reportChannelUser(AppConstants.rpAdKey, AppConstants.rpAdId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(response -> Logger.debug(TAG, "-->upload ad info code:" + response.getCode()),
                        error -> Logger.error(TAG, "-->upload ad info error:" + error));
    }
}
