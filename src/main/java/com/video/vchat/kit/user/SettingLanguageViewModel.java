/*
 * Fetches the native-language dictionary for the language picker and exposes three single-delivery
 * events: the list, request errors, and the current selection. loadLanguageList must deliver a
 * list before selectLanguage is called, because selection indexes into the stored list.
 */
package com.video.vchat.kit.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.login.DictionaryInfo;

import app.crypto.config.RxTransformers;
import app.crypto.config.BaseObserver;
import app.api.ApiRepository;
import util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingLanguageViewModel extends BaseViewModel<ApiRepository> {

    public final String tag = getClass().getSimpleName();
    /**
     * Keeps the last fetched list. The fragment both observes it and reads it through getValue
     * when building its adapter, and selectLanguage reads it the same way.
     */
    public SingleLiveEvent<List<DictionaryInfo>> languageList = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<DictionaryInfo> selectedLanguageEvent = new SingleLiveEvent<>();
    /**
     * Stays -1 until the first call to selectLanguage.
     */
    public int selectedPosition = -1;

    public SettingLanguageViewModel(@NonNull Application application, ApiRepository dataRepository) {
        super(application, dataRepository);
    }

    public void selectLanguage(int position) {
        selectedPosition = position;
        // Requires languageList to hold a value that contains position. With no loaded list, or a
        // position outside it, this line throws.
        selectedLanguageEvent.postValue(languageList.getValue().get(selectedPosition));
    }

    public void loadLanguageList() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The dictType value selects which dictionary the repository request returns.
        params.put("dictType", "native_language");
        repository.getDictionaries(params).compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<List<DictionaryInfo>>() {
            @Override
            public void onSuccess(List<DictionaryInfo> data) {
                Logger.info(tag, "-->reqLanguageList success");
                dismissLoading();
                // The fragment's observer hides its loading indicator and fills the adapter with
                // this list.
                languageList.postValue(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.error(tag, "-->reqLanguageList errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                dismissLoading();
                // Received by the fragment's showError, which hides loading and shows errorMsg as
                // a toast.
                errorEvent.setValue(new ErrorItem(errorCode, errorMsg));
            }
        });
    }
}
