/*
 * Loads another user's provider profile and changes the viewer's relation to that user.
 * requestProviderInfo stores the profile in providerInfoEvent, and the other methods read that
 * event's current value. toggleFollow and toggleBlack change fields on the stored object after the
 * server succeeds and then post a code to relationStatusEvent. triggerAllEvents sends two calls
 * whose results are only logged. A bus subscription made in onCreate copies the black status from
 * each incoming ImUserInfo onto the stored profile, so requestProviderInfo needs to have succeeded
 * before these methods are used; toggleFollow and triggerAllEvents return early when no profile is
 * stored.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import util.Logger;
import app.util.ValueUtils;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.im.ImUserInfo;
import com.video.vchat.entity.user.ProviderInfo;
import com.video.vchat.entity.user.ProviderMediaInfo;
import com.video.vchat.R;

import ui.AppContextUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class PersonViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Tag used in the log lines of the two trigger calls.
     */
    public static final String TAG = "PersonViewModel";

    public SingleLiveEvent<ProviderInfo> providerInfoEvent = new SingleLiveEvent<>();
    // Posts 1/0 for the follow state and 2/3 for the black state
    public SingleLiveEvent<Integer> relationStatusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    /**
     * Bus subscription from onCreate, removed again in onDestroy.
     */
    public Disposable disposable;

    public PersonViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposable = EventBus.getInstance().toObservable(ImUserInfo.class).subscribe(this::updateBlackStatus);
        RxUtils.addDisposable(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.removeDisposable(disposable);
    }

    private void updateBlackStatus(ImUserInfo info) {
        // With no profile loaded yet the status is dropped; otherwise the stored object is changed
        // in place and nothing is posted, so observers only see it on their next read.
        if (providerInfoEvent.getValue() != null) {
            providerInfoEvent.getValue().setBlackStatus(info.getBlackStatus());
        }
    }

    /**
     * Returns the URL of the first album entry of type 2, or an empty string if none exists; for
     * album entries of types 1, 2 and 2 with URLs A, B and C, it returns B.
     */
    public String getVideoAlbumUrl(ProviderInfo providerProfile) {
        List<ProviderMediaInfo> providerAlbumList = providerProfile.getProviderAlbumList();

        if (ValueUtils.isNotEmpty(providerAlbumList)) {
            for (ProviderMediaInfo media : providerAlbumList) {
                if (media.getType() == 2) {
                    return media.getUrl();
                }
            }
        }
        return "";
    }

    public void requestProviderInfo(String userId) {
        // The request carries a single "toUserId" entry.
        Map<String, String> params = new ArrayMap<>();
        params.put("toUserId", userId);

        repository.getProviderInfo(params).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<ProviderInfo>() {
                    @Override
                    public void onFailure(int code, String message) {
                        errorEvent.postValue(new ErrorItem(code, message));
                    }

                    @Override
                    public void onSuccess(ProviderInfo providerInfo) {
                        providerInfoEvent.postValue(providerInfo);
                    }
                });
    }

    public void toggleFollow() {

        // With no profile stored, a toast is shown and neither the loading state nor the request
        // is started.
        if (ValueUtils.isEmpty(providerInfoEvent.getValue())) {
            showToast(AppContextUtils.getString(R.string.base_user_info_missing));
            return;
        }

        showLoading();

        // The current follow status is sent, not the new one; for example, a status of 1 is sent,
        // and on success it becomes 0 and 0 is posted.
        repository.updateRating(providerInfoEvent.getValue().getUserId(), providerInfoEvent.getValue().getFollowStatus())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult result) {
                        // The stored profile is flipped in place before the status is posted, so
                        // later reads already see the new value.
                        providerInfoEvent.getValue().setFollowStatus(providerInfoEvent.getValue().getFollowStatus() == 1 ? 0 : 1);

                        if (providerInfoEvent.getValue().getFollowStatus() == 1) {
                            relationStatusEvent.postValue(1);
                        } else {
                            relationStatusEvent.postValue(0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        errorEvent.postValue(new ErrorItem(code, message));
                    }
                });
    }

    public void triggerAllEvents() {
        if (ValueUtils.isEmpty(providerInfoEvent.getValue())) {
            return;
        }

        // The message call is started before the video call, but neither waits for the other.
        triggerMsgEvent();

        triggerVideoEvent();
    }

    public void triggerVideoEvent() {
        // Sends the profile's user id with the value "0"; the result is only logged, and nothing
        // is posted to any event.
        repository.updateAvatar(providerInfoEvent.getValue().getUserId(), String.valueOf(0))
                .compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {

            @Override
            public void onSuccess(NullResult data) {
                Logger.info(TAG, "-->triggerVideoEvent onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.error(TAG, "-->triggerVideoEvent onFailure, code:" + code + ", msg:" + message);
            }
        });
    }

    public void triggerMsgEvent() {
        // Same pattern as triggerVideoEvent, using the updateProfile request.
        repository.updateProfile(providerInfoEvent.getValue().getUserId(), String.valueOf(0))
                .compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {

            @Override
            public void onSuccess(NullResult data) {
                Logger.info(TAG, "-->triggerMsgEvent onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.error(TAG, "-->triggerMsgEvent onFailure, code:" + code + ", msg:" + message);
            }
        });
    }

    public void toggleBlack(int type, String userId) {
        // On success, type 1 sets the black status to 0 and posts 3, and any other type sets it to
        // 1 and posts 2; a failure posts to errorEvent and leaves the profile unchanged.
        repository.reportCallEvent(type, userId).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult result) {
                        providerInfoEvent.getValue().setBlackStatus(type == 1 ? 0 : 1);

                        if (providerInfoEvent.getValue().getBlackStatus() == 1) {
                            relationStatusEvent.postValue(2);
                        } else {
                            relationStatusEvent.postValue(3);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        errorEvent.postValue(new ErrorItem(code, message));
                    }
                });
    }


}
