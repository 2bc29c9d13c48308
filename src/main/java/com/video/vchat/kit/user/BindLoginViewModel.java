/*
 * Runs third-party sign-in requests through the repository's login call and reports the outcome to
 * the page through two event fields. Each login method subscribes once to the repository's stream
 * after composing it with the shared scheduler transformer. A success puts the returned LoginInfo
 * on loginEvent, and a failure wraps the code and message in an ErrorItem on errorEvent.
 * navigateNext closes the page through the base class.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.login.LoginInfo;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import util.Logger;

public class BindLoginViewModel extends BaseViewModel<ApiRepository> {

    public static final String TAG = "BindLoginViewModel";

    /**
     * Carries the LoginInfo from whichever login call succeeded; both methods feed it, so an
     * observer can't tell the two sources apart from this value alone.
     */
    public SingleLiveEvent<LoginInfo> loginEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public BindLoginViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }


    public void facebookLogin(String openId, String token) {
        // The Facebook token goes in the fifth argument with the third and fourth left null, while
        // googleLogin fills the third and fourth and leaves the fifth null; the first argument
        // also differs between the two (2 here, 1 there).
        repository.loginByPhone(2, openId, null, null, token)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        Logger.info(TAG, "-->facebook login success");
                        loginEvent.setValue(loginInfo);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Logger.error(TAG, "-->errorCode = " + i + "，errorMsg = " + s);
                        errorEvent.setValue(new ErrorItem(i, s));
                    }
                });
    }

    public void googleLogin(String openId, String email, String token) {
        repository.loginByPhone(1, openId, email, token, null)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        Logger.info(TAG, "-->google login success");
                        loginEvent.setValue(loginInfo);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Logger.error(TAG, "-->errorCode = " + i + "，errorMsg = " + s);
                        errorEvent.setValue(new ErrorItem(i, s));
                    }
                });
    }

    /**
     * Skipping and a finished bind both close this page and go back to where it was opened.
     */
    public void navigateNext() {
        finish();
    }
}
