package com.dravano.platform.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dravano.platform.bus.event.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * a base view model holding the repository; loading, toast, navigation and finish requests reach
 * the view through UIChangeLiveData, and the lifecycle hooks follow the view it is attached to.
 * </p>
 */
public class BaseViewModel<M> extends AndroidViewModel implements LifecycleObserver {

    public M repository;
    public UIChangeLiveData uiChangeEvents = new UIChangeLiveData();

    public BaseViewModel(@NonNull Application application, M repository) {
        super(application);
        this.repository = repository;
    }

    public UIChangeLiveData getUiChangeEvents() {
        return uiChangeEvents;
    }

    public void attachActivity(Activity activity) {
        // no-op
    }

    /**
     * 视图创建完成，订阅事件
     */
    public void onViewReady() {
        subscribeEvents();
    }

    public void handleArguments(Bundle arguments) {
        // no-op
    }

    /**
     * 视图销毁时取消订阅，与onViewReady成对
     */
    public void release() {
        unsubscribeEvents();
    }

    public void subscribeEvents() {
    }

    public void unsubscribeEvents() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        uiChangeEvents.showLoadingEvent.postValue(message);
    }

    public void dismissLoading() {
        uiChangeEvents.hideLoadingEvent.postValue(null);
    }

    public void showToast(String msg) {
        uiChangeEvents.showToastEvent.postValue(msg);
    }

    public void startActivityClass(Class<?> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clazz);
        uiChangeEvents.startActivityEvent.postValue(params);
    }

    public void finish() {
        uiChangeEvents.finishEvent.postValue(null);
    }

    public static final class UIChangeLiveData {
        private final SingleLiveEvent<String> showLoadingEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> hideLoadingEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<String> showToastEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowLoadingEvent() {
            return showLoadingEvent;
        }

        public SingleLiveEvent<Void> getHideLoadingEvent() {
            return hideLoadingEvent;
        }

        public SingleLiveEvent<String> getShowToastEvent() {
            return showToastEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }
    }

    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }
}
