/*
 * Runs the two network requests for the user's own page and relays unread counts from the app
 * event bus. Each request posts its result to its own event and any failure to the shared
 * errorEvent, so one observer handles errors from both. onCreate subscribes to the bus and
 * onDestroy removes that same subscription, so disposable stays null until onCreate has run.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.chat.SystemUnreadCountEventInfo;
import com.video.vchat.entity.user.UserCenterInfo;
import com.video.vchat.entity.user.UserFunctionInfo;

import io.reactivex.disposables.Disposable;

public class MineViewModel extends BaseViewModel<ApiRepository> {


    public SingleLiveEvent<UserCenterInfo> userCenterInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<UserFunctionInfo> userFunctionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SystemUnreadCountEventInfo> unreadCountEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    /**
     * Holds the bus subscription made in onCreate so onDestroy can remove exactly that one.
     */
    public Disposable disposable;

    public MineViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        // Every unread count posted on the bus is forwarded unchanged to unreadCountEvent.
        disposable = EventBus.getInstance().toObservable(SystemUnreadCountEventInfo.class).subscribe(this::postUnreadCount);
        // Registered with RxUtils and later removed from it in onDestroy by the same reference.
        RxUtils.addDisposable(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.removeDisposable(disposable);
    }

    private void postUnreadCount(SystemUnreadCountEventInfo systemUnreadCountEventInfo) {
        unreadCountEvent.postValue(systemUnreadCountEventInfo);
    }


    public void requestUserCenter() {
        // Each call makes a new subscription that is not stored, so overlapping calls each post
        // their own result.
        repository.getUserCenter().compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<UserCenterInfo>() {
            @Override
            public void onFailure(int code, String message) {
                errorEvent.postValue(new ErrorItem(code, message));
            }

            @Override
            public void onSuccess(UserCenterInfo userCenterInfo) {
                userCenterInfoEvent.postValue(userCenterInfo);
            }
        });
    }

    public void requestUserFunctions(String code) {
        repository.getUserFunctions(code).compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<UserFunctionInfo>() {
            @Override
            public void onFailure(int code, String message) {
                errorEvent.postValue(new ErrorItem(code, message));
            }

            @Override
            public void onSuccess(UserFunctionInfo userFunctionInfo) {
                userFunctionEvent.postValue(userFunctionInfo);
            }
        });
    }

}
