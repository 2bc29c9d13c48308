/*
 * Screen where the user picks up to two languages from a two-column grid and submits them.
 * setupViews builds the grid over the view model's dictionaryList, shows a loading state and
 * starts the load, and afterCreate subscribes to the view model's events. A tap flips the entry's
 * selected flag and calls toggleSelection, and the resulting refresh updates the list and the
 * subtitle button's selected state. Tapping that button submits once something is picked. When
 * submitSuccessEvent arrives, the first pick's key is stored as both language and channel before
 * MainActivity opens. Back must be pressed twice within 2000 ms, which then finishes every
 * activity in the stack.
 */
package com.video.vchat.kit.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.view.SpacesItemDecoration;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.LoginLanguageActivityBinding;
import com.video.vchat.entity.login.DictionaryInfo;
import com.video.vchat.kit.login.adapter.LanguageAdapter;
import com.video.vchat.kit.main.MainActivity;

import app.session.SessionManager;

import util.Logger;
import ui.DensityUtils;
import stack.ActivityStack;
import click.ClickThrottle;

public class SelectLanguageActivity extends BaseActivity<LoginLanguageActivityBinding, LanguageViewModel> implements View.OnClickListener {

    public LanguageAdapter adapter;
    public String tag = getClass().getSimpleName();
    /**
     * Starting at 0 guarantees the first back press is more than 2000 ms after it, so it always
     * shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void afterCreate() {
        viewModel.listLoadedEvent.observe(this, this::onLanguagesLoaded);
        viewModel.refreshEvent.observe(this, this::onSelectionChanged);
        viewModel.submitSuccessEvent.observe(this, this::onSubmitSuccess);
        viewModel.errorEvent.observe(this, this::onErrorShown);
    }

    @Override
    public LanguageViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LanguageViewModel.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curr = System.currentTimeMillis();
            // Example: a press at t = 10000 shows the toast and stores 10000. A press at 11500 is
            // only 1500 ms later, so it finishes all activities and falls through to
            // super.onKeyDown. A press at 13000 would show the toast again.
            if (curr - lastBackPressTime > 2000) {
                showToastRes(R.string.base_app_exit);
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            ActivityStack.getInstance().finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with trackLoad in onResume under the same page code, so each visible period is
        // opened and closed.
        trackUnload("P00002");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00002");
    }

    @Override
    public int getVariableId() {
        return 14;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.login_language_activity;
    }

    @Override
    public void setupViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.languageList.setLayoutManager(layoutManager);
        binding.languageList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 30f), DensityUtils.dpToPx(this, 15f)));
        // The adapter shares the view model's list instance, so entries appended by
        // loadLanguageList appear after notifyDataSetChanged without building a new adapter.
        adapter = new LanguageAdapter(viewModel.dictionaryList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onEvent("E00002");
            DictionaryInfo item = viewModel.dictionaryList.get(position);
            // The flag must be flipped before toggleSelection, which branches on the new state.
            item.setSelected(!item.isSelected());
            viewModel.toggleSelection(item, position);
        });
        binding.languageList.setAdapter(adapter);
        binding.subtitleText.setOnClickListener(this);

        showDefaultLoading();
        viewModel.loadLanguageList();
    }

    private void onLanguagesLoaded(Boolean loaded) {
        hideLoading();
        adapter.notifyDataSetChanged();
    }

    private void onSelectionChanged(Boolean item) {
        adapter.notifyDataSetChanged();
        // The button only reflects through its selected state whether anything is picked. It stays
        // clickable either way, and onClick checks the count itself.
        if (viewModel.selectedList.size() > 0) {
            binding.subtitleText.setSelected(true);
        } else {
            binding.subtitleText.setSelected(false);
        }
    }

    private void onSubmitSuccess(Boolean success) {
        hideLoading();
        // Entry 0 is the earliest remaining pick, the one numbered 1 and sent as the native
        // language.
        DictionaryInfo item = viewModel.selectedList.get(0);
        SessionManager.getInstance().setLanguage(item.getDictKey());
        BaseApplication.setChannel(item.getDictKey());
        startActivityClass(MainActivity.class);
        finish();
    }

    private void onErrorShown(ErrorItem error) {
        Logger.error(tag, "-->errorCode = " + error.getErrorCode() + "，errorMsg = " + error.getErrorMessage());
        hideLoading();
        error.getErrorCode();
        showToast(error.getErrorMessage());
    }

    @ClickThrottle
    @Override
    public void onClick(View v) {
        if (v == binding.subtitleText) {
            onEvent("E00001");
            // This guard keeps submitLanguages from running on an empty selection, where its
            // get(0) would throw.
            if (viewModel.selectedList.size() == 0) {
                showToast(getResources().getString(R.string.select_your_language));
            } else {
                showDefaultLoading();
                viewModel.submitLanguages();
            }
        }
    }
}
