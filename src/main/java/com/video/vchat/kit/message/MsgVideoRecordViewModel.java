package com.video.vchat.kit.message;

import android.app.Application;

import androidx.annotation.NonNull;

import bus.EventBus;
import app.api.ApiRepository;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.util.JsonUtils;
import app.util.ValueUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.chat.UserRtcCallRecordsInfo;
import com.video.vchat.entity.im.VideoRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgVideoRecordViewModel extends BaseViewModel<ApiRepository> {
    /** ----paging---- */
    public int pageIndex = 1;
    public int pageSize = 20;
    public int loadType;
    /** ----datas---- */
    public List<VideoRecordInfo> records = new ArrayList<>();

    /** ----live event---- */
    public SingleLiveEvent<Boolean> loadedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public MsgVideoRecordViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    @Override
    public void subscribeEvents() {
    }

    @Override
    public void unsubscribeEvents() {
    }

    @Override
    public void onPause() {
        super.onPause();
        //视频通话值更新
        EventBus.getInstance().post(new UserRtcCallRecordsInfo(false));
        DeviceKeyStore.put(DeviceKey.callRecordsInfo().withValue(JsonUtils.toJson(new UserRtcCallRecordsInfo(false))));

    }

    public void refreshRecords(int loadType){
        this.pageIndex = 1;
        loadRecords(loadType);
    }

    public void loadMore(int loadType){
        this.pageIndex++;
        loadRecords(loadType);
    }

    // loadType: 1 刷新, 2 加载更多
    public void loadRecords(int loadType){
        this.loadType=loadType;
        repository.getVideoRecords(pageIndex,pageSize)
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(new BaseObserver<PageListInfo<VideoRecordInfo>>() {
                @Override
                public void onSuccess(PageListInfo<VideoRecordInfo> model) {

                    if (loadType==1){
                        records.clear();
                    }
                    if(ValueUtils.isEmpty(model.getList())){
                        loadedEvent.postValue(false);
                        if (loadType==2){
                            pageIndex--;
                        }
                    }else{
                        records.addAll(model.getList());
                        loadedEvent.postValue(true);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (loadType==2){
                        pageIndex--;
                    }
                    errorEvent.postValue(new ErrorItem(errorCode, errorMessage));
                }
            });

    }
}
