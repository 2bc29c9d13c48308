/*
 * Holds the followed-accounts list and paging state behind FollowFragment, fetching 20 entries per
 * page from the repository. refresh resets pageIndex to 1 and loadMore advances it, then both call
 * loadFollows, whose callbacks edit the follows list and post followChangedEvent or errorEvent.
 * Type 1 replaces the list on success; type 2 appends, and restores the page number when nothing
 * was added.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.user.FollowInfo;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import app.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowViewModel extends BaseViewModel<ApiRepository> {

    public int requestType;
    public int pageIndex = 1;
    public int pageSize = 20;
    public List<FollowInfo> follows = new ArrayList<>();
    public SingleLiveEvent<Boolean> followChangedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public FollowViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    @Override
    public void subscribeEvents() {

    }

    @Override
    public void unsubscribeEvents() {

    }

    public void loadMore(int loadMoreType) {
        pageIndex++;
        loadFollows(loadMoreType);
    }

    public void refresh(int firstLoadType) {
        pageIndex = 1;
        loadFollows(firstLoadType);
    }

    /**
     * The callbacks read the requestType parameter, not the field set on the next line, so each
     * response is handled by the type of the call that issued it even if another call starts
     * meanwhile.
     */
    public void loadFollows(int requestType) {
        this.requestType = requestType;
        repository.getFollowPage(pageIndex, pageSize)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<PageListInfo<FollowInfo>>() {
                    @Override
                    public void onSuccess(PageListInfo<FollowInfo> result) {
                        if (requestType == 1) {
                            follows.clear();
                        }
                        if (ValueUtils.isEmpty(result.getList())) {
                            followChangedEvent.postValue(false);
                            // 没有更多数据，上拉之前page回归原位
                            if (requestType == 2) {
                                pageIndex--;
                            }
                        } else {
                            follows.addAll(result.getList());
                            followChangedEvent.postValue(true);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failed load-more undoes the increment from loadMore; for example,
                        // pageIndex going from 3 to 4 fails, returns to 3, and the next pull
                        // retries page 4. A failed refresh leaves pageIndex at 1 and the list
                        // untouched.
                        if (requestType == 2) {
                            pageIndex--;
                        }
                        errorEvent.postValue(new ErrorItem(i, s));
                    }
                });
    }
}
