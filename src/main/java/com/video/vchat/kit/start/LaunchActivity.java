/*
 * Runs the splash screen's startup sequence. It either closes at once, handles a link while
 * returning from background, waits for a network connection, or asks for phone-state permission
 * and then asks LaunchViewModel for init config. Each view-model result arrives through one of the
 * four events observed in afterCreate, and its handler picks the next step. The chain runs init,
 * then an optional upgrade check, then a token login, then the user profile. It ends by opening
 * login, language selection or the main screen, and writes branding from the init config into
 * AppConstants and the splash views along the way.
 */
package com.video.vchat.kit.start;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import config.AppConstants;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.h5.H5Activity;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.LaunchActivityBinding;
import com.video.vchat.entity.init.AppUpgradeInfo;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.UserInfo;
import com.video.vchat.kit.chat.ChatCallActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.login.LoginActivity;
import com.video.vchat.kit.login.SelectLanguageActivity;
import com.video.vchat.kit.main.MainActivity;
import com.video.vchat.kit.match.MatchRandomActivity;

import dialog.UpgradeDialog;
import permission.PermissionRequest;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import stack.ActivityStack;
import ui.ImageLoader;
import ui.StatusBarUtils;
import app.util.AppInfo;
import app.util.DeviceInfo;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;

import java.util.List;

public class LaunchActivity extends BaseActivity<LaunchActivityBinding, LaunchViewModel> {

    public final String tag = getClass().getSimpleName();
    /**
     * Created once and reused if the receiver is registered again; released in onDestroy.
     */
    public NetworkReceiver networkReceiver;

    @Override
    public int getVariableId() {
        return 15;
    }

    @Override
    public void registerEventBus() {
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.launch_activity;
    }

    @Override
    public LaunchViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LaunchViewModel.class);
    }

    @Override
    public void afterCreate() {

        // Each handler is one step of the startup chain; a null value from the view model means
        // the request failed and sends the handler down its fallback branch.
        viewModel.initInfoEvent.observe(this, this::applyInitInfo);

        viewModel.loginInfoEvent.observe(this, this::handleLoginInfo);

        viewModel.userInfoEvent.observe(this, this::handleUserInfo);

        viewModel.upgradeInfoEvent.observe(this, this::handleUpgradeInfo);

    }

    @Override
    public void setupViews() {

        // A launch with extras while a match, video or call screen is already on the stack ends
        // here, leaving that screen in front.
        if (hasActiveCallActivity()) {
            finish();
            return;
        }

        // Coming back from background with a stored login, only the intent's link is handled and
        // the init chain is skipped.
        if (BaseApplication.isAppBackground() && SessionManager.getInstance().isLoggedIn()) {
            handleDeepLink();
            return;
        }

        // Offline start shows an error and waits for NetworkReceiver to restart init once
        // connectivity returns.
        if (!DeviceInfo.isNetworkConnected()) {
            showToastRes(R.string.base_net_error);
            registerNetworkReceiver();
            return;
        }

        requestPhonePermission();
    }

    /**
     * An intent without extras always returns false, so an ordinary launch never stops here; with
     * extras it is true if any of the three screens is in ActivityStack.
     */
    public boolean hasActiveCallActivity() {
        Bundle extras = getIntent().getExtras();
        if (ValueUtils.isNotEmpty(extras)) {
            if (ActivityStack.getInstance().hasActivity(MatchRandomActivity.class)) {
                return true;
            }
            if (ActivityStack.getInstance().hasActivity(ChatVideoActivity.class)) {
                return true;
            }
            return ActivityStack.getInstance().hasActivity(ChatCallActivity.class);
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void requestPhonePermission() {
        new PermissionRequest(this)
                .request("android.permission.READ_PHONE_STATE")
                .subscribe(this::onPhonePermissionResult);
    }

    /**
     * The grant result is ignored: init reloads whether or not the permission was given.
     */
    private void onPhonePermissionResult(Boolean isGranted) {
        viewModel.reloadInit();
    }

    /**
     * A null InitInfo falls to navigateAfterInit; otherwise branding is applied, and updateStatus
     * 1 inserts an upgrade check before the login step.
     */
    private void applyInitInfo(InitInfo info) {
        if (ValueUtils.isEmpty(info)) {
            navigateAfterInit();
        } else {
            AppConstants.h5Version = info.getInitConfig().getH5Version();
            AppConstants.productLogo = info.getInitConfig().getAppProductLogo();
            binding.titleText.setText(info.getInitConfig().getAppProductName());
            ImageLoader.loadImage(binding.logoImage,info.getInitConfig().getAppProductLogo(),R.mipmap.ic_logo);
            ImageLoader.loadImage(binding.splashImage,info.getInitConfig().getAppProductImage(),R.mipmap.item_image_default);
            if (info.getUpdateStatus() == 1) {
                showDefaultLoading();
                viewModel.fetchUpgradeInfo();
            } else {
                fetchLoginOrLogin();
            }
        }
    }

    /**
     * Null means the token login failed. Otherwise the login is stored first, because the status
     * check reads it back from SessionManager; status 6007 goes to language selection, any other
     * status continues to the profile fetch.
     */
    private void handleLoginInfo(LoginInfo info) {
        if (ValueUtils.isEmpty(info)) {
            goToLogin();
        } else {
            SessionManager.getInstance().saveLogin(info);
            if (SessionManager.getInstance().getLoginInfo().getStatusCode() == 6007) {
                startActivity(copyIntentData(new Intent(this, SelectLanguageActivity.class)));
                finish();
            } else {
                viewModel.fetchUserInfo();
            }
        }
    }

    /**
     * The main screen opens whether or not the profile arrived; only a non-null profile replaces
     * the stored one.
     */
    private void handleUserInfo(UserInfo info) {
        if (ValueUtils.isNotEmpty(info)) {
            SessionManager.getInstance().saveUserInfo(info);
        }
        goToMain();
    }

    /**
     * The spinner shown in applyInitInfo is hidden on both outcomes; a failed upgrade check
     * continues to the login step.
     */
    private void handleUpgradeInfo(AppUpgradeInfo info) {
        hideLoading();
        if (ValueUtils.isNotEmpty(info)) {
            showUpgradeDialog(info);
        } else {
            fetchLoginOrLogin();
        }
    }

    public void showUpgradeDialog(AppUpgradeInfo info) {
        // Only a strictly newer version shows the dialog: server 13 over installed 12 shows it, 12
        // over 12 goes straight to the login step.
        if (info.getVersionNo() <= AppInfo.getVersionCode(this)) {
            fetchLoginOrLogin();
            return;
        }
        UpgradeDialog upgradeDialog = new UpgradeDialog(this);
        upgradeDialog.setForce(info.getUpdateForce() == 1);
        upgradeDialog.setDesc(info.getUpdateDesc());
        upgradeDialog.setDownloadLink(info.getDownloadLink());
        // Startup continues only when the confirm callback fires.
        upgradeDialog.setOnConfirm(this::proceedAfterUpgradeDialog);
        upgradeDialog.show();
    }

    private void proceedAfterUpgradeDialog() {
        fetchLoginOrLogin();
    }

    public void goToLogin() {
        startActivity(copyIntentData(new Intent(this, LoginActivity.class)));
        finish();
    }

    public void goToMain() {
        startActivity(copyIntentData(new Intent(this, MainActivity.class)));
        finish();
    }

    public void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Acts only on host main with path /web: it first closes open web pages whose URL contains any
     * closeUrls entry, then opens the url parameter. Other links just close the splash, a missing
     * URI opens the main screen, and any exception also falls back to the main screen.
     */
    public void handleDeepLink() {
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();

            if (uri == null) {
                goToMain();
                return;
            }

            String host = uri.getHost();
            String path = uri.getPath();

            if ("main".equals(host) && "/web".equals(path)) {
                String h5Url = uri.getQueryParameter("url");
                String closeUrl = uri.getQueryParameter("closeUrls");
                if (StringUtils.isNotEmpty(closeUrl)) {
                    List<String> strList = StringFormatter.splitToList(closeUrl);
                    closeMatchingH5Activities(strList);
                }
                // Only the app's own pages open from a link.
                if (StringUtils.isNotEmpty(h5Url) && StringFormatter.isAppPage(h5Url)) {
                    H5Activity.start(this, h5Url);
                }
            }
            finish();
        } catch (Exception e) {
            goToMain();
        }
    }

    public void closeMatchingH5Activities(List<String> urls) {
        if (ValueUtils.isEmpty(urls)) return;

        // Every H5Activity on the stack is checked against the whole list.
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity instanceof H5Activity) {
                closeH5IfMatches(urls, (H5Activity) activity);
            }
        }
    }

    public void closeH5IfMatches(List<String> urls, H5Activity activity) {
        for (String url : urls) {
            // Matching is by substring: an entry "pay" finishes any page whose URL contains "pay".
            if (activity.getUrl().contains(url)) {
                ActivityStack.getInstance().finishActivity(activity);
            }
        }
    }

    public void fetchLoginOrLogin() {
        if (SessionManager.getInstance().isLoggedIn()) {
            viewModel.fetchLoginInfo();
        } else {
            goToLogin();
        }
    }

    /**
     * Reached when the init request failed. Without cached init info or a stored login it loads
     * the bundled config, whose result returns through applyInitInfo; with both it skips the
     * remaining requests and routes by status 6007 as handleLoginInfo does.
     */
    public void navigateAfterInit() {
        boolean hasInitInfo = InitConfigHolder.getInstance().getInitInfo() != null;
        boolean isLoggedIn = SessionManager.getInstance().isLoggedIn();

        if (!hasInitInfo || !isLoggedIn) {
            // fall back to the bundled init config
            viewModel.loadInitConfig();
            return;
        }

        if (SessionManager.getInstance().getLoginInfo().getStatusCode() == 6007) {
            startActivity(copyIntentData(new Intent(this, SelectLanguageActivity.class)));
        } else {
            startActivityClass(MainActivity.class);
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackUnload in onPause for the same page id.
        trackLoad("P00001");
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00001");
    }

    /**
     * Stays registered until onDestroy, so every connectivity broadcast that finds the network
     * connected triggers another init request.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DeviceInfo.isNetworkConnected()) {
                viewModel.reloadInit();
            }
        }
    }
}
