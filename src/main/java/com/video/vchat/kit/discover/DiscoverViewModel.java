/*
 * Loads the discover menu for a language code and the filter dictionaries, and exposes each result
 * and any failure as an event for the screen to observe. applyFilterInfo flattens the language and
 * region dictionaries into filterDicList as FilterDicInfo entries marked with item types 2 and 3,
 * the codes that DiscoverPopularViewModel reads back from filter events as language and region.
 * The two create methods build the tab bar's moving indicator and its title views with fixed
 * sizes, fonts and colors.
 */
package com.video.vchat.kit.discover;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import util.Logger;
import app.util.ValueUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.discover.DiscoverMenuInfo;
import com.video.vchat.entity.discover.FilterDicInfo;
import com.video.vchat.entity.discover.FilterInfo;
import com.video.vchat.entity.login.DictionaryInfo;
import com.video.vchat.kit.discover.view.ColorFlipPagerTitleView;

import ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DiscoverViewModel extends BaseViewModel<ApiRepository> {

    public SingleLiveEvent<DiscoverMenuInfo> menuLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<FilterInfo> filterLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorLiveData = new SingleLiveEvent<>();
    /**
     * Filled only by applyFilterInfo and never cleared here, so each call appends another full set
     * of entries after the ones already present.
     */
    public List<FilterDicInfo> filterDicList = new ArrayList<>();
    /**
     * Tag for the log lines written by requestDiscoverMenu.
     */
    public String logTag = getClass().getSimpleName();

    public DiscoverViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public void requestDiscoverMenu(String lang) {
        Map<String, String> requestParams = new ArrayMap<>();
        // The language code is sent under the key "code".
        requestParams.put("code", lang);
        repository.getDiscoverMenu(requestParams)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<DiscoverMenuInfo>() {
                    @Override
                    public void onSuccess(DiscoverMenuInfo menuInfo) {
                        Logger.debug(logTag, "-->getDiscoverMenuList success");
                        menuLiveData.postValue(menuInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(logTag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                        errorLiveData.setValue(new ErrorItem(errorCode, errorMsg));
                    }
                });
    }

    public void requestFilterInfo() {
        repository.getFilters()
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<FilterInfo>() {
                    @Override
                    public void onSuccess(FilterInfo filterInfo) {
                        // The FilterInfo is posted only after filterDicList has been filled, so
                        // observers can read the flat list as soon as the event arrives.
                        applyFilterInfo(filterInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                    }
                });
    }

    public void applyFilterInfo(FilterInfo filterInfo) {
        // An empty FilterInfo stops here: nothing is added and nothing is posted.
        if (ValueUtils.isEmpty(filterInfo)) {
            return;
        }

        if (ValueUtils.isNotEmpty(filterInfo.getTag_language())) {
            List<DictionaryInfo> logList = filterInfo.getTag_language();
            // Each entry copies the dictionary fields, starts unchecked and gets item type 2,
            // which DiscoverPopularViewModel treats as a language.
            for (DictionaryInfo dictionary : logList) {
                FilterDicInfo info = new FilterDicInfo();
                info.setId(dictionary.getId());
                info.setCheck(false);
                info.setDictKey(dictionary.getDictKey());
                info.setDictLabel(dictionary.getDictLabel());
                info.setDictSort(dictionary.getDictSort());
                info.setDictType(dictionary.getDictType());
                info.setDictValue(dictionary.getDictValue());
                info.setWeight(dictionary.getWeight());
                info.setItemType(2);
                filterDicList.add(info);
            }

            if (ValueUtils.isNotEmpty(logList)) {
                // One extra entry built with 1 follows the languages, so it sits between the
                // language group and the regions. For 3 languages and 2 regions the list gains 6
                // entries: three languages, the extra one, then two regions.
                filterDicList.add(new FilterDicInfo(1));
            }
        }

        if (ValueUtils.isNotEmpty(filterInfo.getTag_region())) {
            List<DictionaryInfo> regionList = filterInfo.getTag_region();
            for (DictionaryInfo dictionary : regionList) {
                FilterDicInfo info = new FilterDicInfo();
                info.setId(dictionary.getId());
                info.setCheck(false);
                info.setDictKey(dictionary.getDictKey());
                info.setDictLabel(dictionary.getDictLabel());
                info.setDictSort(dictionary.getDictSort());
                info.setDictType(dictionary.getDictType());
                info.setDictValue(dictionary.getDictValue());
                info.setWeight(dictionary.getWeight());
                // Item type 3 is read as a region; no extra entry follows the regions.
                info.setItemType(3);
                filterDicList.add(info);
            }
        }

        filterLiveData.postValue(filterInfo);
    }

    public LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4.0));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 12.0));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2.0));
        // An accelerating start interpolator and a decelerating end interpolator shape how the
        // line moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#FFFF2C8E"), Color.parseColor("#FFFF4959"));
        return indicator;
    }

    public ColorFlipPagerTitleView createTitleView(Context context, String title) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(title);
        // Two text sizes and two colors are given, one of each for the normal state and one for
        // the selected state.
        titleView.setNormalTextSize(17);
        titleView.setSelectedTextSize(20);
        // A null typeface with BOLD makes the view use the default font family in bold.
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setNormalColor(Color.parseColor("#222222"));
        titleView.setSelectedColor(Color.parseColor("#FFFF3570"));
        return titleView;
    }
}
