/*
 * Backs the language picker. It loads the entries of type native_language into dictionaryList,
 * keeps up to two picked entries in selectedList numbered 1 and 2, and submits their keys. The
 * caller flips an entry's selected flag before calling toggleSelection, which reorders and
 * renumbers the picks and then posts refreshEvent. Load, submit and error results go out through
 * SingleLiveEvent fields.
 */
package com.video.vchat.kit.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.login.DictionaryInfo;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Logger;

public class LanguageViewModel extends BaseViewModel<ApiRepository> {
    public String tag = getClass().getSimpleName();

    /**
     * The list instance is never replaced; loaded entries are appended to it, so any holder of
     * this reference sees them.
     */
    public List<DictionaryInfo> dictionaryList = new ArrayList<>();
    /**
     * Kept oldest first with at most two entries. Entry 0 carries index 1 and is sent as the
     * native language; entry 1 carries index 2 and is sent as the target.
     */
    public List<DictionaryInfo> selectedList = new ArrayList<>();

    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> listLoadedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> submitSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();


    public LanguageViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    /**
     * Precondition: item.isSelected() already holds the new state, because this method branches on
     * it.
     */
    public void toggleSelection(DictionaryInfo item, int position) {
        if (item.isSelected()) {
            // Example: with [A(1), B(2)] and C newly selected, A is unselected and removed, C gets
            // 2 and B is renumbered 1, leaving [B(1), C(2)].
            if (selectedList.size() == 2) {
                selectedList.get(0).setSelected(false);
                selectedList.remove(0);
                item.setIndex(2);
                selectedList.get(0).setIndex(1);
            } else if (selectedList.size() == 1) {
                item.setIndex(2);
            } else {
                item.setIndex(1);
            }
            selectedList.add(item);
        } else {
            // A deselected item is removed as it stands; any remaining item is renumbered to 1.
            selectedList.remove(item);
            if (!selectedList.isEmpty()) {
                selectedList.get(0).setIndex(1);
            }
        }
        notifyRefresh();
    }

    public void loadLanguageList() {
        final Map<String, String> params = new HashMap<>();
        params.put("dictType", "native_language");
        repository.getDictionaries(params)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<List<DictionaryInfo>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        errorEvent.setValue(new ErrorItem(errorCode, msg));
                    }

                    @Override
                    public void onSuccess(List<DictionaryInfo> list) {
                        Logger.debug(tag, "-->reqLanguageList success");
                        // Entries are appended rather than replacing earlier ones, and
                        // listLoadedEvent is posted after the list is filled.
                        dictionaryList.addAll(list);
                        listLoadedEvent.postValue(Boolean.TRUE);
                    }
                });
    }

    public void submitLanguages() {
        String nativeLanguage, targetLanguage;
        // Precondition: at least one pick. With an empty selectedList, get(0) throws
        // IndexOutOfBoundsException.
        if (selectedList.size() >= 2) {
            nativeLanguage = selectedList.get(0).getDictKey();
            targetLanguage = selectedList.get(1).getDictKey();
        } else {
            nativeLanguage = selectedList.get(0).getDictKey();
            // A single pick is sent as the native language with no target.
            targetLanguage = null;
        }

        repository.setUserTag(nativeLanguage, targetLanguage)
                .compose(RxTransformers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onSuccess(NullResult item) {
                        submitSuccessEvent.postValue(Boolean.TRUE);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        submitSuccessEvent.postValue(Boolean.TRUE);
                    }
                });
    }

    /**
     * postValue lets this be called from any thread.
     */
    public void notifyRefresh() {
        refreshEvent.postValue(Boolean.TRUE);
    }
}
