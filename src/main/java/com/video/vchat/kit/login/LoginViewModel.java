/*
 * Runs the login flows and the user profile fetch. Each login method records its type in
 * loginType, builds a RegisterInfo with that type code and resetStatus 0, sends it through
 * repository.register, and publishes the LoginInfo on loginResultEvent or an ErrorItem on
 * errorEvent. The Facebook and Google flows store account (and Facebook also name), so
 * resetPassword can resend the same identity with resetStatus 1. fetchUserInfo loads the profile,
 * saves a non-empty result to SessionManager and posts it.
 */
package com.video.vchat.kit.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;
import com.video.vchat.entity.login.UserInfo;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import app.session.SessionManager;

import app.util.ValueUtils;
import util.Logger;

public class LoginViewModel extends BaseViewModel<ApiRepository> {
    public String tag = getClass().getSimpleName();
    /**
     * These are the type codes passed as RegisterInfo's first argument and held in loginType.
     * resetPassword resends whichever code was set last.
     */
    public final int typeGoogle = 1;
    public final int typeFacebook = 2;
    public final int typeAccount = 4;
    public final int typeVisitor = 5;

    /**
     * Stays 0 until a login method runs. It is set before the request is sent, so it holds the
     * last attempted type even if that request failed.
     */
    public ObservableInt loginType = new ObservableInt(0);//登录类型
    public ObservableBoolean agreed = new ObservableBoolean(false);
    /**
     * Set by the Facebook and Google flows and cleared by the visitor flow; loginWithAccount
     * leaves it unchanged. resetPassword sends it as the identity.
     */
    public String account;
    /**
     * Only loginWithFacebook sets this, and resetPassword only sends it when the type is Facebook.
     */
    public String name;

    public SingleLiveEvent<LoginInfo> loginResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<UserInfo> userInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public LoginViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    //account登录
    public void loginWithAccount(String account, String pwd) {
        loginType.set(typeAccount);
        // Account login passes null as the identity and sends the credentials in their own fields.
        RegisterInfo registerInfo = new RegisterInfo(typeAccount, null);
        registerInfo.setResetStatus(0);
        registerInfo.setAccount(account);
        registerInfo.setPwd(pwd);
        repository.register(registerInfo)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(LoginInfo item) {
                        Logger.debug(tag, "-->account login success");
                        loginResultEvent.setValue(item);
                    }
                });
    }

    //facebook登录
    public void loginWithFacebook(String account, String name) {
        loginType.set(typeFacebook);
        this.account = account;
        this.name = name;
        RegisterInfo registerInfo = new RegisterInfo(typeFacebook, account);
        registerInfo.setResetStatus(0);
        registerInfo.setName(name);
        repository.register(registerInfo)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(LoginInfo item) {
                        Logger.debug(tag, "-->facebook login success");
                        loginResultEvent.setValue(item);
                        loginType.set(typeFacebook);
                    }
                });
    }

    //google登录
    public void loginWithGoogle(String account) {
        loginType.set(typeGoogle);
        this.account = account;
        RegisterInfo registerInfo = new RegisterInfo(typeGoogle, account);
        registerInfo.setResetStatus(0);
        repository.register(registerInfo)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(LoginInfo item) {
                        Logger.debug(tag, "-->google login success");
                        loginResultEvent.setValue(item);
                    }
                });
    }

    //游客登录
    public void loginAsVisitor() {
        loginType.set(typeVisitor);
        // Cleared so that a later resetPassword after a visitor login sends a null account.
        account = null;
        RegisterInfo registerInfo = new RegisterInfo(typeVisitor, null);
        registerInfo.setResetStatus(0);
        repository.register(registerInfo)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(LoginInfo item) {
                        Logger.debug(tag, "-->visitor login success");
                        loginResultEvent.setValue(item);
                    }
                });
    }

    public void resetPassword() {
        // This local copy shadows the field and fixes the type for the rest of the call.
        int loginType = this.loginType.get();
        RegisterInfo registerInfo = new RegisterInfo(loginType, account);
        // resetStatus 1 is the only difference from the login requests, which all send 0.
        registerInfo.setResetStatus(1);
        // Re-adds the display name as loginWithFacebook does; the other types send only type and
        // account.
        if (loginType == typeFacebook) {
            registerInfo.setName(name);
        }
        repository.register(registerInfo)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(LoginInfo item) {
                        Logger.debug(tag, "-->reset login success");
                        loginResultEvent.setValue(item);
                    }
                });
    }

    public void fetchUserInfo() {
        repository.getUserInfo()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + msg);
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(UserInfo item) {
                        Logger.debug(tag, "-->getLoginUserInfo success");
                        // Only a non-empty profile is saved to the session, but userInfoEvent is
                        // posted either way, so observers can receive an empty or null item.
                        if (ValueUtils.isNotEmpty(item)) {
                            SessionManager.getInstance().saveUserInfo(item);
                        }
                        userInfoEvent.postValue(item);
                    }
                });
    }
}
