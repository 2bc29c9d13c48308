/*
 * Shows a settings list built from a server-supplied menu and acts on each tapped entry according
 * to its code. setupViews requests the menu for the code read in initArguments. The three observed
 * view-model events then fill the list, run the logout path, or show an error, and each first
 * hides the loading indicator. The language entry opens SettingLanguageFragment for a result, and
 * an OK result under the same request code applies the locale and rebuilds the activity stack
 * around a fresh MainActivity. The other entries open pages through Router, clear the cache, or
 * start account deletion.
 */
package com.video.vchat.kit.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.base.ContainerActivity;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserSettingFragmentBinding;
import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.user.SettingInfo;
import com.video.vchat.entity.user.SettingMenuInfo;
import com.video.vchat.kit.login.LoginActivity;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.user.adapter.SettingAdapter;

import app.session.InitConfigHolder;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util.ValueUtils;
import app.util.JsonUtils;
import util.LocaleHelper;
import util.Logger;

import stack.ActivityStack;
import config.AppConstants;
import ui.StatusBarUtils;

import app.route2.Router;

public class SettingFragment extends BaseFragment<UserSettingFragmentBinding, SettingViewModel> implements View.OnClickListener, OnItemClickListener {

    public static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Menu selector taken from the "code" argument in initArguments and passed to loadSettingInfo
     * in setupViews; it is null if the argument has no such key.
     */
    public String code;
    /**
     * Created in setupViews; onActivityResult, loadMenus and onItemClick all use it, so they rely
     * on setupViews having run first.
     */
    public SettingAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must equal the one passed to startFragmentForResult in onItemClick.
        // SettingLanguageFragment sets RESULT_OK only when the picked language differs from the
        // current one, so picking the same language, or going back, causes no restart.
        if (resultCode == Activity.RESULT_OK && requestCode == Integer.parseInt("2141411")) {
            adapter.notifyItemChanged(0);
            // Runs on the application context before MainActivity is started, so the new screen is
            // created after the locale update.
            LocaleHelper.update(BaseApplication.getContext());
            Logger.info(TAG, "appLanguage：" + AppConstants.appLanguage);
            // Close every page except this settings page, then relaunch the main screen with the new language
            List<Activity> actives = ActivityStack.getActivities();
            for (Activity activity : actives) {

                // The settings page is a ContainerActivity whose held fragment is a
                // SettingFragment. It is skipped here so that this fragment's own activity stays
                // alive until the finish call at the end.
                if (activity instanceof ContainerActivity
                        && ValueUtils.isNotEmpty(((ContainerActivity) activity).fragmentReference.get()) && ((ContainerActivity) activity).fragmentReference.get() instanceof SettingFragment) {
                    continue;
                }
                if (activity != null) {
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
            // MainActivity is started before this page finishes, so there is a screen to land on
            // once the settings activity closes.
            startActivityClass(MainActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public void setupViews() {
        binding.commonToolbar.headerBack.setOnClickListener(this);
        binding.commonToolbar.headerTitle.setText(R.string.set_setting);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SettingAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        showDefaultLoading();
        viewModel.loadSettingInfo(code);
    }

    @Override
    public void initViewObservable() {
        viewModel.settingInfoEvent.observe(this, this::loadMenus);
        viewModel.resultEvent.observe(this, this::onLogout);
        viewModel.errorEvent.observe(this, this::showError);
    }

    /**
     * Lists funcList entries as type 0 rows, followed by btns entries as type 1 rows, and drops
     * hidden and excluded entries. Example: a funcList of three items, one with hideStatus 1, plus
     * one visible btns item, gives three rows: two of type 0, then one of type 1. If the info or
     * its funcList is empty, the method returns and the adapter keeps its current rows.
     */
    private void loadMenus(SettingInfo settingInfo) {
        hideLoading();
        if (ValueUtils.isEmpty(settingInfo) || ValueUtils.isEmpty(settingInfo.getFuncList())) {
            return;
        }

        List<SettingMenuInfo> menus = new ArrayList<>();

        // The store-link entry and hidden entries are not listed
        List<MenuInfo> getFuncList = settingInfo.getFuncList();
        for (MenuInfo item : getFuncList) {
            if ("2141415".equalsIgnoreCase(item.getCode())) {
                continue;
            }
            if (item.getHideStatus() != 0) {
                continue;
            }
            // Each MenuInfo is converted through JsonUtils into a SettingMenuInfo, which carries
            // the type field that the adapter receives and MenuInfo lacks.
            SettingMenuInfo menuInfo = JsonUtils.convert(item, SettingMenuInfo.class);
            menuInfo.type = 0;
            menus.add(menuInfo);
        }
        List<MenuInfo> getBtnsList = settingInfo.getBtns();
        for (MenuInfo item : getBtnsList) {
            if ("2141415".equalsIgnoreCase(item.getCode())) {
                continue;
            }
            if (item.getHideStatus() != 0) {
                continue;
            }
            SettingMenuInfo menuInfo = JsonUtils.convert(item, SettingMenuInfo.class);
            menuInfo.type = 1;
            menus.add(menuInfo);
        }

        adapter.setList(menus);
    }

    /**
     * Runs whenever resultEvent fires, whatever its Boolean value. It logs out through the view
     * model, clears the activity stack, and only then opens LoginActivity.
     */
    private void onLogout(Boolean aBoolean) {
        hideLoading();
        viewModel.logout();
        ActivityStack.getInstance().finishAll();
        startActivityClass(LoginActivity.class);
    }

    /**
     * Shared error path. It hides the loading indicator shown by setupViews or by account
     * deletion, and it shows the server message as a toast.
     */
    private void showError(ErrorItem item) {
        Logger.error(TAG, "-->errorCode：" + item.getErrorCode() + "，msg：" + item.getErrorMessage());
        hideLoading();
        showToast(item.getErrorMessage());
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    public SettingViewModel createViewModel() {
        // The view model is scoped to this fragment through the shared app factory, so
        // configuration changes do not recreate it.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext()))
                .get(SettingViewModel.class);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_setting_fragment;
    }

    @Override
    public int getVariableId() {
        return 24;
    }

    @Override
    public void initArguments() {
        // Arguments must be present. The "code" value selects which settings menu is loaded in
        // setupViews.
        code = getArguments().getString("code");
    }

    @Override
    @ClickThrottle
    public void onClick(View v) {
        // Only the toolbar back button is handled here; list taps arrive through onItemClick
        // instead.
        if (v == binding.commonToolbar.headerBack) {
            onEvent("E00080");
            getActivity().finish();
        }
    }

    @ClickThrottle
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter parameter is ignored and the field is read instead. The item's code picks
        // the action, and codes not listed in the switch do nothing.
        SettingMenuInfo item = (SettingMenuInfo) this.adapter.getItem(position);
        String code = item.getCode();
        switch (code) {
            case "2141415":
                onEvent("E00085");
                Router.openPage(getContext(), "https://play.google.com/store/apps/details?id=com.video.vchat", null);
                break;

            case "2141411":
                onEvent("E00081");
                // This request code is the one onActivityResult checks, so the two values must
                // stay equal.
                startFragmentForResult(SettingLanguageFragment.class.getCanonicalName(), null,
                        Integer.parseInt("2141411"));
                break;
            case "2141412":
                onEvent("E00082");
                // This entry and the one handled further down take their URL from the menu entry
                // itself, while the two protocol entries take theirs from the init configuration.
                Router.openPage(getContext(), item.getLink(), null);
                break;
            case "2141413":
                onEvent("E00083");
                Router.openPage(getContext(), InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAppUmsPrivateProtocol(), null);
                break;
            case "2141414":
                onEvent("E00084");
                Router.openPage(getContext(), InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAppUmsProtocol(), null);
                break;
            case "2141416":
                onEvent("E00086");
                Router.openPage(getContext(), item.getLink(), null);
                break;
            case "2141417":
                onEvent("E00087");
                // After clearing the cache, the tapped row is redrawn so that it binds again with
                // current data.
                viewModel.clearCache();
                showToast(getString(R.string.setting_clear_cache));
                adapter.notifyItemChanged(position);
                break;
            case "2141421":
                onEvent("E00088");
                // The loading indicator stays up until a view-model event arrives; onLogout and
                // showError both hide it.
                showDefaultLoading();
                viewModel.deleteAccount();
                break;
            default:
                break;
        }
    }
}
