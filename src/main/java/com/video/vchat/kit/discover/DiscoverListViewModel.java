/*
 * Holds the discover feed list and loads it page by page from the repository, then publishes
 * results through single-shot events that the fragment observes. requestList builds query
 * parameters from pageNum, pageSize and the current region and language codes; refresh resets
 * pageNum to 1 and loadMore advances it, while mode 1 replaces the list and mode 2 appends to it.
 * Filter changes posted on the event bus reset the codes and trigger a refresh. followUser reports
 * success together with the entry's row position. discoverList is shared with the fragment's
 * adapter.
 */
package com.video.vchat.kit.discover;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import bus.EventBus;
import bus.RxUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.entity.discover.FilterDicInfo;
import com.video.vchat.entity.discover.FilterEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class DiscoverListViewModel extends BaseViewModel<ApiRepository> {

    public static final String TAG = DiscoverListViewModel.class.getSimpleName();

    /**
     * Kept so that unsubscribeEvents can remove this same subscription.
     */
    public Disposable filterDisposable;


    /**
     * Page number sent with each request, starting at 1.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public String regionCode = "";
    public String languageCode = "";

    /**
     * Mode of the latest request; the response callbacks use the captured mode argument instead of
     * this field.
     */
    public int loadMode;

    /**
     * The same instance backs the fragment's adapter; it is changed in place with clear and addAll
     * rather than reassigned.
     */
    public List<DiscoverInfo> discoverList = new ArrayList<>();

    /**
     * Posts true when a page added entries and false when the page was empty.
     */
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<DiscoverInfo> followSuccessEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    /**
     * Index into discoverList for getSelectedInfo; -1 means no entry is selected.
     */
    public int selectedIndex = -1;


    public DiscoverListViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);

    }

    @Override
    public void subscribeEvents() {
        filterDisposable = EventBus.getInstance().toObservable(FilterEvent.class).subscribe(this::onFilterChanged);
        RxUtils.addDisposable(filterDisposable);
    }

    /**
     * An empty selection clears both codes. Otherwise the entries are applied in order: a type-2
     * entry sets the language and clears the region, and a type-3 entry does the reverse, so only
     * the last such entry counts. For example, a language entry followed by a region entry ends
     * with only the region set.
     */
    private void onFilterChanged(FilterEvent filterEvent) {
        if (ValueUtils.isEmpty(filterEvent.getDicInfoList())) {
            languageCode = "";
            regionCode = "";
        } else {
            for (FilterDicInfo filterDicInfo : filterEvent.getDicInfoList()) {
                if (filterDicInfo.getItemType() == 2) {
                    languageCode = filterDicInfo.getDictKey();
                    regionCode = "";
                } else if (filterDicInfo.getItemType() == 3) {
                    languageCode = "";
                    regionCode = filterDicInfo.getDictKey();
                }
            }
        }
        // A filter change always reloads from page 1 with the list cleared.
        showLoading();
        refresh(1);
    }

    public DiscoverInfo getSelectedInfo() {
        // Only -1 and an empty list are checked before the index is used.
        if (selectedIndex != -1 && ValueUtils.isNotEmpty(discoverList)) {
            return discoverList.get(selectedIndex);
        }
        return null;
    }

	/**
	 * Returns a map with "parmas" (an inner map of region and language), pageNum and pageSize.
	 * Empty codes are left out, so with regionCode set and languageCode empty the inner map holds
	 * only region, and with no filter it is empty.
	 */
	public Map<String, Object> buildQueryParams(){
        Map<String, Object> params = new ArrayMap<>();
        Map<String, String> parmasKey = new ArrayMap<>();
        if (StringUtils.isNotEmpty(regionCode)) {
            parmasKey.put("region", regionCode);
        }
        if (StringUtils.isNotEmpty(languageCode)) {
            parmasKey.put("language", languageCode);
        }
        params.put("parmas", parmasKey);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }


    /**
     * Advances the page before requesting; requestList undoes the step on failure or on an empty
     * page, so the next load-more asks for the same page again.
     */
    public void loadMore(int mode) {
        pageNum += 1;
        requestList(mode);
    }

    public void refresh(int mode) {
        pageNum = 1;	
        requestList(mode);
    }

    public void requestList(int mode) {
        this.loadMode = mode;
		repository.getDiscoverPage(buildQueryParams()).compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<PageListInfo<DiscoverInfo>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.error(TAG, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                // Undoes the increment from loadMore so the same page is requested next time.
                if (mode == 2) {
                    pageNum--;
                }
                errorEvent.setValue(new ErrorItem(errorCode, errorMsg));
            }

            @Override
            public void onSuccess(PageListInfo<DiscoverInfo> result) {
                Logger.debug(TAG, "-->getDiscoverLikeList success");
                // A refresh clears the list before looking at the result, so an empty first page
                // leaves the list empty and the adapter shows its empty view.
                if (mode == 1) {
                    discoverList.clear();
                }

                if (ValueUtils.isEmpty(result.getList())) {
                    loadingEvent.postValue(false);
                    if (mode == 2) {
                        pageNum--;
                    }
                    return;
                }
                discoverList.addAll(result.getList());

                loadingEvent.postValue(true);
            }
        });
    }

    /**
     * Sends the repository's rating update for the user with 0. On success it marks the entry as
     * followed and stores curPosition on it, so the fragment can refresh that row.
     */
    public void followUser(DiscoverInfo info, int curPosition) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", info.getUserId());
		repository.updateRating(info.getUserId(),0).compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissLoading();
                errorEvent.setValue(new ErrorItem(errorCode, errorMsg));
            }

            @Override
            public void onSuccess(NullResult result) {
                dismissLoading();
                info.setFollowStatus(1);
                info.setCurPosition(curPosition);
                followSuccessEvent.postValue(info);
            }
        });
    }

    @Override
    public void unsubscribeEvents() {
        // Drops the filter subscription added in subscribeEvents.
        RxUtils.removeDisposable(filterDisposable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
