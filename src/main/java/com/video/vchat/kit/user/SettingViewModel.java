/*
 * Backs a settings screen. Clearing the cache and ending the session run synchronously. Account
 * deletion and loading the settings go through the repository and report back through the
 * SingleLiveEvent fields the screen observes. Both network calls use the shared schedulers
 * transformer and a BaseObserver that splits the outcome into onSuccess and onFailure, and results
 * are published with postValue.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import app.session.SessionManager;
import util.CacheUtils;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.user.SettingInfo;

public class SettingViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Receives the SettingInfo returned by loadSettingInfo.
     */
    public SingleLiveEvent<SettingInfo> settingInfoEvent = new SingleLiveEvent<>();
    /**
     * deleteAccount posts true here on both success and failure. Observers learn only that the
     * request finished, not whether it worked.
     */
    public SingleLiveEvent<Boolean> resultEvent = new SingleLiveEvent<>();
    /**
     * Carries the code and message of a failed loadSettingInfo. A failed deleteAccount is not
     * reported here.
     */
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public SettingViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public void clearCache() {
        CacheUtils.clear(BaseApplication.getContext());
    }

    public void logout() {
        SessionManager.getInstance().logout();
    }

    public void deleteAccount() {
        // Sends repository.logout(); the code in onFailure is ignored and either outcome posts the
        // same true value.
        repository.logout()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        resultEvent.postValue(true);
                    }

                    @Override
                    public void onSuccess(NullResult data) {
                        resultEvent.postValue(true);
                    }
                });
    }

    public void loadSettingInfo(String userId) {
        // The userId is passed to the repository as given.
        repository.getSettings(userId)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<SettingInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        errorEvent.postValue(new ErrorItem(code, msg));
                    }

                    @Override
                    public void onSuccess(SettingInfo data) {
                        settingInfoEvent.postValue(data);
                    }
                });
    }
}
