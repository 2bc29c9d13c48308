/*
 * Runs the startup network requests for LaunchActivity and reports each result through its own
 * SingleLiveEvent, posting null on failure so the activity can branch on it. Init config comes
 * from the server, with device details attached, or from a bundled asset, and is cached in
 * InitConfigHolder before it is posted. The other requests cover the upgrade check, token login
 * and user profile. They are started one at a time by the activity's handlers, not chained here.
 */
package com.video.vchat.kit.start;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import config.AppConstants;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import app.session.InitConfigHolder;
import app.util.AppInfo;
import app.util.DeviceInfo;
import app.util.JsonUtils;
import util.Logger;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.BaseResponse;
import com.video.vchat.entity.init.AppUpgradeInfo;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.UserInfo;

import java.util.Map;

public class LaunchViewModel extends BaseViewModel<ApiRepository> {

    public String tag = this.getClass().getSimpleName();

    /**
     * Carries the init config; null means the server request failed.
     */
    public SingleLiveEvent<InitInfo> initInfoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<AppUpgradeInfo> upgradeInfoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<LoginInfo> loginInfoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<UserInfo> userInfoEvent = new SingleLiveEvent<>();


    public LaunchViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Builds the device fields sent with the init request; ArrayMap keeps this small map compact.
     */
    public Map<String, String> getDeviceInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("deviceName", Build.DEVICE);
        map.put("brand", AppConstants.brand);
        map.put("model", AppConstants.model);
        map.put("imei", DeviceInfo.getImei());
        map.put("udid", AppConstants.deviceId);
        map.put("osVersion", AppConstants.osVersion);
        map.put("mac", DeviceInfo.getNoneValue());
        map.put("idfa", "");
        map.put("idfv", "");
        map.put("timeZone", DeviceInfo.getTimeZoneId());
        map.put("mcc", DeviceInfo.getSimOperator2());
        return map;
    }

    /**
     * Reads init.json from assets, unwraps the response envelope's data into InitInfo and saves it
     * the same way as a server result, so LaunchActivity receives it through initInfoEvent.
     */
    public void loadInitConfig() {
        byte[] bytes = AppInfo.readAssetBytes("init.json");
        BaseResponse baseResponse = JsonUtils.fromJson(new String(bytes), BaseResponse.class);
        InitInfo initInfo = JsonUtils.convert(baseResponse.getData(), InitInfo.class);
        saveInitInfo(initInfo);
    }

    /**
     * Caching before posting lets observers of the event read the config from InitConfigHolder, as
     * navigateAfterInit and the login screen's branding do.
     */
    public void saveInitInfo(InitInfo initInfo) {
        InitConfigHolder.getInstance().saveInitInfo(initInfo);
        initInfoEvent.postValue(initInfo);
    }

    public void fetchUpgradeInfo() {
        repository.getAppUpgrade()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<AppUpgradeInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.error(tag, "-->errorCode:" + errorCode + ",errorMsg:" + errorMessage);
                        // LaunchActivity treats null as no upgrade and moves on to the login step.
                        upgradeInfoEvent.postValue(null);
                    }

                    @Override
                    public void onSuccess(AppUpgradeInfo response) {
                        upgradeInfoEvent.postValue(response);
                    }
                });
    }

    public void fetchInitInfo() {
        repository.getInitConfig(getDeviceInfo())
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<InitInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMessage);
                        // A null result makes LaunchActivity fall back to cached or bundled
                        // config.
                        initInfoEvent.postValue(null);

                    }

                    @Override
                    public void onSuccess(InitInfo response) {
                        Logger.debug(tag, "-->success");
                        saveInitInfo(response);
                    }
                });
    }

    public void fetchLoginInfo() {
        repository.loginWithToken()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMessage);
                        // Null sends the user to the login screen.
                        loginInfoEvent.postValue(null);
                    }

                    @Override
                    public void onSuccess(LoginInfo response) {
                        loginInfoEvent.postValue(response);
                    }
                });
    }

    public void fetchUserInfo() {
        repository.getUserInfo()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMessage);
                        // Null still ends on the main screen; the stored profile is simply left
                        // unchanged.
                        userInfoEvent.postValue(null);
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        userInfoEvent.postValue(response);
                    }
                });
    }

    /**
     * Called on the permission result and on regained connectivity; both restart the flow from the
     * server init request.
     */
    public void reloadInit() {
        // http request
        fetchInitInfo();
    }
}
