/*
 * Base screen that wires a data-binding layout to a ViewModel and carries out the UI events that
 * ViewModel emits. onCreate runs a fixed sequence: window flags, the beforeCreate hook, status bar
 * setup, binding and ViewModel creation, event subscriptions, then the setupViews,
 * initViewObservable and afterCreate hooks. It ends with the ViewModel's onViewReady and argument
 * handling. The ViewModel talks back through the LiveData events in getUiChangeEvents for loading
 * dialogs, toasts, navigation, finish and back. Result extras gathered by mergeResultIntent are
 * delivered when finish runs, and onDestroy releases the dialog, ViewModel and binding.
 */
package com.dravano.platform.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import app.stats.StatsEngine;

import util.StringUtils;

import q6.LoadingDialog;
import ui.StatusBarUtils;
import ui.AppContextUtils;

/**
 * <p>
 * a base activity to handle binding , viewModel,navigation,result and arguments,dialogs events.
 * </p>
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    public VM viewModel;
    public V binding;
    public int variableId;
    public Intent resultIntent;
    /**
     * Sent only together with resultIntent, so it has no effect unless mergeResultIntent has
     * stored something.
     */
    public int resultCode = Activity.RESULT_OK;
    public LoadingDialog loadingDialog;

    /**
     * 合并内容入返回值
     *
     * @param intent 需要返回的intent
     */
    public void mergeResultIntent(Intent intent) {
        // Extras accumulate across calls, and a later intent overwrites keys already present; a
        // null intent changes nothing.
        if (intent != null) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            resultIntent.putExtras(intent);
        }
    }

    /**
     * 订阅事件处理
     */
    public void observeViewModelEvents() {
        // Must run after initBinding, since viewModel is null until then; each observer is tied to
        // this activity's lifecycle, so it stops when the activity is destroyed.
        viewModel.getUiChangeEvents().getShowLoadingEvent().observe(this, this::showLoadingFromEvent);
        viewModel.getUiChangeEvents().getHideLoadingEvent().observe(this, this::hideLoadingFromEvent);
        viewModel.getUiChangeEvents().getShowToastEvent().observe(this, this::showToastFromEvent);
        viewModel.getUiChangeEvents().getStartActivityEvent().observe(this, this::startActivityFromParams);
        viewModel.getUiChangeEvents().getStartContainerActivityEvent().observe(this,this::startContainerFromParams);
        viewModel.getUiChangeEvents().getFinishEvent().observe(this, this::finishFromEvent);
        viewModel.getUiChangeEvents().getOnBackPressedEvent().observe(this, this::backPressedFromEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides content in the recent-apps preview;
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        beforeCreate();

        registerEventBus();

        // Every later step that touches viewModel depends on initBinding having assigned it here.
        initBinding(savedInstanceState);

        observeViewModelEvents();

        setupViews();

        initViewObservable();

        afterCreate();

        // onViewReady comes only after every hook and observer is in place, and the intent extras
        // are handed to the ViewModel last.
        viewModel.onViewReady();

        initViewModelData();

    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract int getVariableId();

    /**
     * Returning null, as this default does, makes initBinding obtain the ViewModel from the
     * generic type instead.
     */
    public VM createViewModel() {
        return null;
    }

    public void beforeCreate() {
    }

    /**
     * viewModel屏幕数据初始化
     * 用于屏幕上的数据初始化
     */
    public void initViewModelData() {
        // getExtras is null when the intent carries no extras, and that null is passed on as is.
        viewModel.handleArguments(getIntent().getExtras());
    }

    public void setupViews() {
    }

    /**
     * 订阅viewModel的数据
     */
    public void initViewObservable() {
    }

    public void afterCreate() {
        // no-op
    }

    /**
     * All tracking helpers end in sendTrackEvent, with an action of click, load, unload or
     * forward; only click passes a value through.
     */
    public void trackClick(String clickId, String value) {
        trackEvent(clickId, "click", value);
    }

    public void trackEvent(String name, String action, String value) {
        sendTrackEvent(name, action, value);
    }

    public void trackLoad(String name) {
        trackEvent(name, "load", null);
    }

    public void trackUnload(String name) {
        trackEvent(name, "unload", null);
    }

    public void trackForward(String name) {
        trackEvent(name, "forward", null);
    }

    public void sendTrackEvent(String name, String action, String value) {
        StatsEngine.getInstance().reportEvent(name, action, value);
    }

    public void registerEventBus() {
        StatusBarUtils.setStatusBar(this);
    }

    @SuppressWarnings("unchecked")
    public final void initBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));

        variableId = getVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            // 未指定ViewModel时取泛型中声明的ViewModel类型
            Type type = getClass().getGenericSuperclass();
            // Index 1 is VM when the subclass is declared as BaseActivity<V, VM>; when the generic
            // superclass is not parameterized, BaseViewModel itself is used.
            Class modelClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
            // ViewModelProviders scopes the instance to this activity, so the same object comes
            // back after a configuration change.
            viewModel = (VM) obtainViewModel(this, modelClass);
        }
        // variableId must match a variable declared in the layout, or setVariable does not bind
        // the ViewModel.
        binding.setVariable(variableId, viewModel);

        // Lets LiveData bound in the layout update views while this activity is active; the
        // ViewModel also observes the activity lifecycle and receives the activity through
        // attachActivity.
        binding.setLifecycleOwner(this);
        // 将Activity的生命周期绑定ViewModel的生命周期
        getLifecycle().addObserver(viewModel);
        viewModel.attachActivity(this);
    }

    /**
     * 显示loading弹框
     */
    public void showDefaultLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // No dialog is shown on a finishing or destroyed activity, where adding a window can fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog is created lazily and reused; when StringUtils.isNotEmpty rejects the
        // message, the dialog keeps whatever title it already had.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (StringUtils.isNotEmpty(message)) {
            loadingDialog.setTitle(message);
        }
        loadingDialog.show();
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void hideLoading() {
        // Nothing is dismissed once the activity is finishing, and any exception from dismissing
        // is caught and ignored.
        try {
            if (!isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    private void showLoadingFromEvent(String message) {
        showLoading(message);
    }

    private void hideLoadingFromEvent(Void value) {
        hideLoading();
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        AppContextUtils.showToast(msg);
    }

    private void showToastFromEvent(String msg) {
        showToast(msg);
    }

    public void startActivityClass(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    private void startActivityFromParams(Map<String, Object> params) {
        // The map must hold a Class under CLASS and a Bundle or null under BUNDLE; other types
        // fail these casts with ClassCastException.
        Class<?> clazz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
        Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
        startActivityWithBundle(clazz, bundle);
    }

    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void startContainerFromParams(Map<String, Object> params) {
        String  canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME);
        Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
        startContainerWithBundle(canonicalName, bundle);
    }

    public void startContainerWithBundle(String canonicalName, Bundle bundle) {
        // The fragment's class name goes under the "fragment" extra, and the arguments, when
        // present, go under "bundle".
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    private void finishFromEvent(Void value) {
        finish();
    }

    private void backPressedFromEvent(Void value) {
        onBackPressed();
    }

    public void onEvent(String eventKey) {
        trackClick(eventKey, null);
    }

    public Intent copyIntentData(Intent intent) {
        Intent sourceIntent = getIntent();
        // Copies the data URI and all extras of the intent that started this activity into the
        // given intent, and returns that same intent.
        intent.setData(sourceIntent.getData());
        intent.putExtras(sourceIntent);
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // The result is set only when something was merged, so without mergeResultIntent the
        // caller sees the default result.
        if (resultIntent != null) {
            setResult(resultCode, resultIntent);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity; the ViewModel and binding are released afterwards.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to a default Configuration, so system settings such as
        // font scale do not reach this activity's layouts.
        Resources resources = super.getResources();  //强制使用默认配置
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> cls) {
        // Uses the default provider for the activity, so cls must be constructible by that
        // provider's default factory.
        return ViewModelProviders.of(activity).get(cls);
    }

    public VM getViewModel() {
        return viewModel;
    }
}
