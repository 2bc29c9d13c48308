/*
 * Lists the languages fetched by SettingLanguageViewModel and lets the user pick one. The caller
 * receives RESULT_OK only when the pick differs from the current app language. setupViews adds a
 * header view whose click confirms the choice, then requests the list. The observed languageList
 * either fills the adapter or, when empty, swaps in the empty view and removes the header. Row
 * taps record the choice in the view model, in selectedCode and in the adapter's highlight. The
 * header tap passes it to BaseApplication.setChannel, sets the result and finishes the page.
 */
package com.video.vchat.kit.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import config.AppConstants;

import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserSettingLaugugeFragmentBinding;
import com.video.vchat.entity.login.DictionaryInfo;
import com.video.vchat.kit.user.adapter.SettingLanguageAdapter;
import com.video.vchat.view.ListEmptyView;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util.ValueUtils;

import ui.StatusBarUtils;

public class SettingLanguageFragment extends BaseFragment<UserSettingLaugugeFragmentBinding, SettingLanguageViewModel> implements View.OnClickListener, OnItemClickListener {

    /**
     * Header view inflated from the item layout. Its click applies the selection, and clearAdapter
     * removes it when the list is empty.
     */
    public View heardView;
    public ListEmptyView emptyView;
    public SettingLanguageAdapter adapter;
    /**
     * Dictionary key of the last tapped row. While it is null, a header click just closes the page
     * without setting a result.
     */
    public String selectedCode;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with trackLoad in onResume under the same page id, so each visible period is
        // reported as a load and unload pair.
        trackUnload("P00021");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00021");
    }

    @SuppressLint("InflateParams")
    @Override
    public void setupViews() {
        heardView = LayoutInflater.from(getContext())
                .inflate(R.layout.user_setting_language_adapter_item, null);
        binding.commonToolbar.headerTitle.setText(R.string.app_language);
        binding.commonToolbar.headerBack.setOnClickListener(this);
        binding.commonToolbar.headerSubtitle.setOnClickListener(this);
        heardView.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // At this point the adapter gets the list's current value, which is normally still unset,
        // because loadLanguageList has not posted yet; the data arrives later through
        // onLanguagesLoaded.
        adapter = new SettingLanguageAdapter(viewModel, viewModel.languageList.getValue());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(heardView);
        emptyView = new ListEmptyView(getContext());
        showDefaultLoading();
        viewModel.loadLanguageList();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {

        viewModel.languageList.observe(this, this::onLanguagesLoaded);
        viewModel.errorEvent.observe(this, this::showError);
    }

    private void onLanguagesLoaded(List<DictionaryInfo> list) {
        hideLoading();
        // A null or empty result shows the empty view instead of leaving a bare header with no
        // rows.
        if (list == null || list.isEmpty()) {
            clearAdapter();
        } else {
            adapter.setList(list);
        }
    }

    private void showError(ErrorItem errorItem) {
        hideLoading();
        showToast(errorItem.getErrorMessage());
    }

    public final void clearAdapter() {
        // Guarded because it does nothing until setupViews has created both the adapter and the
        // empty view.
        if (emptyView != null && adapter != null) {
            adapter.setList(null);
            adapter.removeAllHeaderView();
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public SettingLanguageViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(SettingLanguageViewModel.class);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_setting_lauguge_fragment;
    }

    @Override
    public int getVariableId() {
        return 23;
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setStatusBar(getActivity());
    }

    @ClickThrottle
    @Override
    public void onClick(View v) {
        if (v == heardView) {
            // Apply the chosen language only when it differs from the current one
            if (!TextUtils.isEmpty(selectedCode) && !selectedCode.equals(AppConstants.appLanguage)) {
                BaseApplication.setChannel(selectedCode);
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
        // The back button is matched by view id, whereas the header above is matched by reference.
        if (v.getId() == R.id.common_header_back) {
            getActivity().finish();
        }
    }

    @ClickThrottle
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The view model's languageList and this.adapter.getData() are both indexed by the same
        // position, so both must hold the same list, which onLanguagesLoaded ensures.
        viewModel.selectLanguage(position);
        selectedCode = this.adapter.getData().get(position).getDictKey();
        this.adapter.setSelectedKey(selectedCode);
    }
}
