/*
 * Keeps the paging state and the list of liked users for one tab and fetches pages through
 * ApiRepository.getLikePage. refresh sets pageNum to 1 and loadNextPage increments it first; both
 * then call requestList, whose loadType picks between replacing (1) and appending (2). On a
 * failure, or on an empty page while appending, pageNum is stepped back so the next load-more asks
 * for the same page again. Outcomes are reported through two SingleLiveEvents that the fragment
 * observes.
 */
package com.video.vchat.kit.discover;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.discover.LikeInfo;

import app.crypto.config.RxTransformers;
import app.crypto.config.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ValueUtils;
import util.Logger;
import util.StringUtils;

import app.api.ApiRepository;

public class DiscoverLikeViewModel extends BaseViewModel<ApiRepository> {

    public static final String TAG = "DiscoverLikeViewModel";
    /**
     * One-based number of the page most recently requested; pageSize is sent with every request.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Each filter is sent only when it is non-empty.
     */
    public String region = "";
    public String language = "";
    /**
     * Records the latest request's type; the callbacks use the captured parameter instead, so an
     * earlier request finishing late still acts on its own type.
     */
    public int loadType;
    public int tabIndex;
    public List<LikeInfo> likeList = new ArrayList<>();


    /**
     * 加载成功事件
     */
    public SingleLiveEvent<Boolean> loadSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();


    public DiscoverLikeViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    /**
     * Example: from pageNum 1 this requests page 2; if that fails or is empty, pageNum returns to
     * 1.
     */
    public void loadNextPage(int loadType) {
        pageNum++;
        requestList(loadType);
    }

    public void refresh(int loadType) {
        pageNum = 1;
        requestList(loadType);
    }

    public void requestList(final int loadType) {

        this.loadType = loadType;
        // The body nests the optional filters under "parmas" next to the paging fields; with both
        // filters empty, an empty "parmas" map is still sent.
        Map<String, Object> map = new ArrayMap<>();
        Map<String, String> parmas = new ArrayMap<>();
        if (StringUtils.isNotEmpty(region)) {
            parmas.put("region", region);
        }
        if (StringUtils.isNotEmpty(language)) {
            parmas.put("language", language);
        }
        map.put("parmas", parmas);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        repository.getLikePage(map)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<PageListInfo<LikeInfo>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(TAG, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                        // Undoes loadNextPage's increment so a retry asks for the same page.
                        if (loadType == 2) {
                            pageNum--;
                        }
                        errorEvent.setValue(new ErrorItem(errorCode, errorMsg));
                    }

                    @Override
                    public void onSuccess(PageListInfo<LikeInfo> data) {
                        Logger.info(TAG, "-->getDiscoverLikeList success");
                        // A refresh clears likeList even when the first page is empty; an empty
                        // page reports false.
                        if (loadType == 1) {
                            likeList.clear();
                        }
                        if (ValueUtils.isEmpty(data.getList())) {
                            loadSuccessEvent.postValue(false);
                            // Same rollback as on failure: no page was added, so the page number
                            // must not advance.
                            if (loadType == 2) {
                                pageNum--;
                            }
                        } else {
                            likeList.addAll(data.getList());
                            loadSuccessEvent.postValue(true);
                        }
                    }
                });


    }
}
