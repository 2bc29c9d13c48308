/*
 * Holds paging and filter state for the popular list and fetches pages from the repository.
 * refreshPage resets pageNum to 1 and loadNextPage increments it. Both end in requestPage, which
 * records the load type and posts either the page or an ErrorItem. Filter events from the app-wide
 * event bus overwrite region or language and trigger a page-1 refresh.
 */
package com.video.vchat.kit.discover;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import util.StringUtils;
import app.util.ValueUtils;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.discover.FilterDicInfo;
import com.video.vchat.entity.discover.FilterEvent;
import com.video.vchat.entity.discover.PopularInfo;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 发现界面的热门数据
 */
public class DiscoverPopularViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Page number sent to the server, starting at 1; loadNextPage raises it before a request, and
     * an append that fails or returns nothing rolls it back.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * 1 replaces the list and 2 appends to it; the fragment reads this field when a result
     * arrives.
     */
    public int loadType;
    public Disposable filterSubscription;
    /**
     * After a filter event at most one of region and language is non-empty; an empty value leaves
     * that filter out of the request.
     */
    public String region = "";
    public String language = "";

    public SingleLiveEvent<PageListInfo> pageListLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorLiveData = new SingleLiveEvent<>();

    public DiscoverPopularViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    @Override
    public void subscribeEvents() {
        filterSubscription = EventBus.getInstance()
                .toObservable(FilterEvent.class)
                .subscribe(this::onFilterChanged);
        // Registered with RxUtils so that unsubscribeEvents can dispose it.
        RxUtils.addDisposable(filterSubscription);
    }

    private void onFilterChanged(FilterEvent event) {
        // An event with no entries clears both filters. Otherwise each language (type 2) or region
        // (type 3) entry overwrites both fields, so the last such entry wins. A language entry
        // followed by a region entry leaves only the region set, and entries of other types change
        // nothing.
        if (ValueUtils.isEmpty(event.getDicInfoList())) {
            region = "";
            language = "";
        } else {
            for (FilterDicInfo dicInfo : event.getDicInfoList()) {
                if (dicInfo.getItemType() == 2) {//语言
                    region = "";
                    language = dicInfo.getDictKey();
                } else if (dicInfo.getItemType() == 3) {//国家
                    region = dicInfo.getDictKey();
                    language = "";
                }
            }
        }

        // A filter change always restarts at page 1, so the new results replace the list instead
        // of being appended.
        showLoading();
        refreshPage(1);
    }


    @Override
    public void unsubscribeEvents() {
        RxUtils.removeDisposable(filterSubscription);
    }

    public void loadNextPage(int loadType) {
        pageNum++;
        requestPage(loadType);
    }

    public void refreshPage(int loadType) {
        pageNum = 1;
        requestPage(loadType);
    }

    public void requestPage(int loadType) {
        this.loadType = loadType;
        repository.getPopularList(buildRequestParams())
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<PageListInfo<PopularInfo>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Only an append had its page number raised, so only it is rolled back;
                        // the captured parameter decides, not the shared field.
                        if (loadType == 2) {
                            pageNum--;
                        }
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(PageListInfo<PopularInfo> popularInfoPageListInfo) {
                        pageListLiveData.postValue(popularInfoPageListInfo);
                    }
                });
    }

    public Map<String, Object> buildRequestParams() {
        Map<String, Object> requestParams = new ArrayMap<>();

        Map<String, String> subParams = new ArrayMap<>();
        // Empty filters are left out, so with no filter the "parmas" value is an empty map. For
        // example, a region set while on page 2 gives parmas holding only region, pageNum 2 and
        // pageSize 20.
        if (StringUtils.isNotEmpty(region)) {
            subParams.put("region", region);
        }
        if (StringUtils.isNotEmpty(language)) {
            subParams.put("language", language);
        }
        requestParams.put("parmas", subParams);

        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        return requestParams;
    }

}
