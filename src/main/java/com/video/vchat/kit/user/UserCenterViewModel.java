/*
 * Loads the profile for the user center screen and holds state the screen shares with it.
 * loadUserInfo requests the user through the repository on the shared schedulers transformer. It
 * posts the result to userInfoEvent, or an ErrorItem to errorEvent, and the activity observes
 * both. The activity's bindVideoFace fills and reads videoList, and createFlexLayoutManager
 * supplies the wrapping row layout for the tag list.
 */
package com.video.vchat.kit.user;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.user.SelfUserInfo;
import com.video.vchat.entity.user.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class UserCenterViewModel extends BaseViewModel<ApiRepository> {

    public SingleLiveEvent<SelfUserInfo> userInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();
    /**
     * bindVideoFace clears and refills this list on every load, and videoAdapter is then given it.
     */
    public List<VideoInfo> videoList = new ArrayList<>();

    public UserCenterViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public FlexboxLayoutManager createFlexLayoutManager(Context context) {
        // Returns a new manager on each call, because a RecyclerView layout manager can be
        // attached to only one RecyclerView. The activity calls this once, when it first sets up
        // the tag list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置项目在交叉轴上的对齐方式
        layoutManager.setAlignItems(AlignItems.STRETCH);
        //设置项目在之后的主轴方向的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    public void loadUserInfo(String userId) {
        repository.getSelfUser(userId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<SelfUserInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // The activity shows the message from this ErrorItem in a toast.
                        errorEvent.postValue(new ErrorItem(code, msg));
                    }

                    @Override
                    public void onSuccess(SelfUserInfo data) {
                        // A null result is posted too; the activity's handleUserInfo treats an
                        // empty value as nothing to bind.
                        userInfoEvent.postValue(data);
                    }
                });
    }
}
