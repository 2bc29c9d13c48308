package com.dravano.platform.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.util.Map;

import app.stats.StatsEngine;

import util.StringUtils;

import q6.LoadingDialog;

import ui.AppContextUtils;

/**
 * <p>
 * a base fragment to handle binding, viewModel, navigation, arguments and dialogs events, like
 * BaseActivity.
 * </p>
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public VM viewModel;
    public V binding;
    public int variableId;
    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();

        initBinding();

        observeViewModelEvents();

        setupStatusBar();

        setupViews();

        initViewObservable();

        viewModel.onViewReady();

        viewModel.handleArguments(getArguments());
    }

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int getVariableId();

    public abstract VM createViewModel();

    public void initArguments() {
    }

    public void setupStatusBar() {
    }

    public void setupViews() {
    }

    public void initViewObservable() {
    }

    public void onRetry() {
    }

    public final void initBinding() {
        variableId = getVariableId();
        viewModel = createViewModel();
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // 将Fragment的生命周期绑定ViewModel的生命周期
        getLifecycle().addObserver(viewModel);
        viewModel.attachActivity(getActivity());
    }

    /**
     * 订阅事件处理
     */
    public void observeViewModelEvents() {
        viewModel.getUiChangeEvents().getShowLoadingEvent().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getUiChangeEvents().getHideLoadingEvent().observe(getViewLifecycleOwner(), value -> hideLoading());
        viewModel.getUiChangeEvents().getShowToastEvent().observe(getViewLifecycleOwner(), this::showToast);
        viewModel.getUiChangeEvents().getStartActivityEvent().observe(getViewLifecycleOwner(), this::startActivityFromParams);
        viewModel.getUiChangeEvents().getFinishEvent().observe(getViewLifecycleOwner(), value -> requireActivity().finish());
    }

    public void showDefaultLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (StringUtils.isNotEmpty(message)) {
            loadingDialog.setTitle(message);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        AppContextUtils.showToast(msg);
    }

    public void startActivityClass(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    private void startActivityFromParams(Map<String, Object> params) {
        Class<?> clazz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
        Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
        startActivityWithBundle(clazz, bundle);
    }

    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainer(String canonicalName) {
        startContainerWithBundle(canonicalName, null);
    }

    public void startContainerWithBundle(String canonicalName, Bundle bundle) {
        startActivity(containerIntent(canonicalName, bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult with the same request code.
     */
    public void startFragmentForResult(String canonicalName, Bundle bundle, int requestCode) {
        startActivityForResult(containerIntent(canonicalName, bundle), requestCode);
    }

    public Intent containerIntent(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }

    public void onEvent(String eventKey) {
        StatsEngine.getInstance().reportEvent(eventKey, "click", null);
    }

    public void trackLoad(String name) {
        StatsEngine.getInstance().reportEvent(name, "load", null);
    }

    public void trackUnload(String name) {
        StatsEngine.getInstance().reportEvent(name, "unload", null);
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
        viewModel.release();
        if (binding != null) {
            binding.unbind();
        }
    }
}
