/*
 * Hosts a single web page in a WebView, with a title bar, a loading/error panel and a JavaScript
 * bridge backed by H5ViewModel. setTheme reads the launch URL first and picks a translucent theme
 * when its query asks for windowType=fullTrans. setupViews then configures the WebView, installs
 * the bridge and starts the load. While a page loads, the WebViewClient callbacks record failure
 * flags, and onPageFinished turns them into either the visible page or an error panel. Page
 * requests reach this screen through the view model's LiveData: title bar settings are applied as
 * they change, and route requests open another page whose result goes back to the waiting
 * JavaScript callback.
 */
package com.dravano.platform.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravano.platform.R;
import com.dravano.platform.base.AppViewModelFactory;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.databinding.BrowseActivityBinding;
import com.dravano.platform.jsondata.Result;

import app.webbridge.PendingCall;
import app.webbridge.WebJsBridge;

import app.route2.ResultCallback2;
import app.route2.Router;

import app.util.BundleUtil;
import app.util.DeviceInfo;
import util.Logger;
import app.util.MediaPicker;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;

import ui.AppContextUtils;
import ui.CommonDialog;

import callback.ImageCallback;

import variables.BindingIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 封装一个基本的WebView，加入了对JS交互的简单支持
 */
public class H5Activity extends BaseActivity<BrowseActivityBinding, H5ViewModel> {
    /**
     * Launch URL, read from the "url" extra in both setTheme and beforeCreate. setupViews loads
     * it, and onDestroy reports it closed.
     */
    public String url;
    /**
     * Set when the current load has failed, either from no network or from a WebView error. It is
     * cleared at each page start and by showWebView, and onPageFinished checks it before anything
     * else.
     */
    public boolean loadFailed;
    /**
     * Panel to show when a load finishes: 0 means the page itself, while 2, 3 and 4 match the
     * showState codes for network error, not found and general error.
     */
    public int showViewType;
    /**
     * Set to true only in setTheme, when the URL query holds windowType=fullTrans. setupViews then
     * uses showState(5) instead of the loading spinner.
     */
    public boolean fullTrans;
    /**
     * Created on the first SSL error and reused afterwards, so repeated errors do not create new
     * dialogs.
     */
    public CommonDialog sslErrorDialog;
    /**
     * Receiver of a picked image. chooseImage sets it, onActivityResult consumes it once, and
     * finish and onDestroy drop it.
     */
    public ImageCallback imageCallback;
    /**
     * This page's own mark from /markNeedUpdate; it is sent back to the page when a page it opened
     * closes without a mark of its own.
     */
    public Intent fallbackIntent;


    /**
     * Opens the page with no extra parameters.
     */
    public static void start(@NonNull Context context, String url) {
        start(context, url, null);
    }

    /**
     * An empty or null URL launches nothing. From an Activity the page is started for a result, so
     * its closing Intent comes back to that caller's onActivityResult; from any other Context it
     * is just started and no result returns.
     */
    public static void start(@NonNull Context context, String url, HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            new StringBuilder().append("start: url is empty").append(url);
            return;
        }
        Intent starter = new Intent(context, H5Activity.class);
        starter.putExtra("url", url);
        if (params != null) {
            starter.putExtra("params", params);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, 0x2715);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Wires the view model's LiveData to title bar and window updates, so values the page pushes
     * through the bridge are applied on the main thread by the observers below.
     */
    @Override
    public void afterCreate() {
        viewModel.messageEvent.observe(this, this::dispatchJsEvent);
        viewModel.getWebConfig().getTitle().observe(this, this::updateTitle);
        viewModel.getWebConfig().getTitleBarColor().observe(this, this::applyBackgroundColor);
        viewModel.getWebConfig().getTitleColor().observe(this, this::applyTitleColor);
        viewModel.getWebConfig().getHideBack().observe(this, this::updateBackButton);
        viewModel.getWebConfig().getWindowType().observe(this, this::applyWindowType);

        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Opens the route in pending.path through the Router. When that page answers, its Result is
     * serialised to JSON and handed to the JavaScript callback kept in the PendingCall.
     */
    private void dispatchJsEvent(PendingCall pending) {
        Router.openPage(this, pending.path, new ResultCallback2() {
            @Override
            public void onResult(Result result) {
                String execVal = result.toJsonStr();
                Logger.debug("H5Activity", "-->jsEvent:" + execVal);
                pending.callback.onResult(execVal);
            }
        });
    }

    /**
     * An empty or null title keeps the current text, so a page cannot blank the title bar.
     */
    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.titleBar.titleText.setText(title);
        }
    }

    /**
     * When parseColor returns null, the background stays as it is; the same rule holds for the
     * title colour below.
     */
    private void applyBackgroundColor(String colorTag) {
        Integer bgColor = AppContextUtils.parseColor(colorTag);
        if (bgColor != null) {
            binding.titleBar.titleLayout.setBackgroundColor(bgColor);
        }
    }

    private void applyTitleColor(String colorTag) {
        Integer titleColor = AppContextUtils.parseColor(colorTag);
        if (titleColor != null) {
            binding.titleBar.titleText.setTextColor(titleColor);
        }
    }

    /**
     * INVISIBLE keeps the button's layout space. The same hideBack value also makes onBackPressed
     * swallow the back key.
     */
    private void updateBackButton(Boolean hideBackIcon) {
        binding.titleBar.backButton.setVisibility(hideBackIcon ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * An empty type restores the title bar. fullTrans hides the title bar, makes the window
     * transparent and clears the web view, content and root backgrounds. fullScreen switches the
     * screen to full screen and hides the title bar. Other values change nothing.
     */
    private void applyWindowType(String windowType) {
        if (TextUtils.isEmpty(windowType)) {
            binding.titleBar.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        switch (windowType) {
            case "fullTrans":
                //透明模式
                binding.titleBar.getRoot().setVisibility(View.GONE);
                makeWindowTransparent(this);

                binding.webView.setBackgroundColor(0);
                binding.contentLayout.setBackgroundColor(0);
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
                break;
            case "fullScreen":
                //全屏模式
                screen.ScreenUtils.setFullScreen(this);
                binding.titleBar.getRoot().setVisibility(View.GONE);
            default:
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The callback is dropped once the screen is finishing, so a late picker result finds
        // nothing to call.
        imageCallback = null;
    }

    /**
     * Stores the callback and opens the visual media picker, limited to images, with request code
     * 30000. onActivityResult delivers at most one picked item and then clears the callback. If
     * building or launching the intent fails, the error is only logged and the callback stays set.
     */
    public void chooseImage(ImageCallback callback, boolean openCamera) {
        imageCallback = callback;
        try {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            Intent intent = new ActivityResultContracts.PickVisualMedia().createIntent(this, request);

            startActivityForResult(intent, 30000);
        } catch (Exception e) {
            Logger.error("H5Activity", "chooseImg error:" + e);
        }
    }

    @Override
    public void beforeCreate() {
        Bundle bundle = getIntent().getExtras();
        url = BundleUtil.getString(bundle, "url");
    }

    @Override
    public int getVariableId() {
        return BindingIds.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * Returns an empty string instead of null when no URL was given.
     */
    public String getUrl() {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }


    @Override
    public H5ViewModel createViewModel() {
        ViewModelProvider provider = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()));
        return provider.get(H5ViewModel.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.browse_activity;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setupViews() {
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setSaveFormData(false);
        binding.webView.getSettings().setSavePassword(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);

        WebJsBridge webBridge = new WebJsBridge(viewModel);

        binding.webView.addBridge(webBridge, null);

        if (fullTrans) {
            showState(5);
        } else {
            showState(1);
        }
        // Alpha 1 of 255 leaves the background almost invisible; showWebView later clears it to 0.
        binding.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        binding.webView.loadUrl(url);
        // Paired with StringFormatter.onUrlClosed in onDestroy.
        StringFormatter.onUrlOpened(url);
    }

    /**
     * Clears the status bar and decor backgrounds and lets content lay out under the status bar.
     * The stable flag keeps the layout from jumping when system bars show or hide.
     */
    public static void makeWindowTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * State codes are 1 spinner, 2 network error, 3 not found and 4 general error. Code 5 hides
     * the title bar, the web view and the panel, then calls showDefaultLoading. Every code except
     * 5 shows the panel and hides the web view; unknown codes leave the panel on its current
     * content.
     */
    public void showState(int state) {
        if (state == 5) {
            binding.titleBar.titleLayout.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            showDefaultLoading();
        } else {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.GONE);
            switch (state) {
                case 1:
                    binding.loadingView.showLoading();
                    break;
                case 2:
                    binding.loadingView.showNetError();
                    break;
                case 3:
                    binding.loadingView.show404();
                    break;
                case 4:
                    binding.loadingView.showGeneralError();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Does nothing once the activity is destroyed. The listeners are re-attached on each call so
     * the buttons act on the newest handler: confirm lets the load proceed despite the certificate
     * error, and cancel aborts it and closes the page. A dialog that is already showing is not
     * shown again.
     */
    public void showSslErrorDialog(SslErrorHandler handler) {
        if (isDestroyed()) {
            return;
        }
        if (sslErrorDialog == null) {
            sslErrorDialog = new CommonDialog(this);
            sslErrorDialog.setMessage(R.string.web_ssl_error);
        }
        sslErrorDialog.setAffirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.proceed();
            }
        });
        sslErrorDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                finish();
            }
        });
        if (!sslErrorDialog.isShowing()) {
            sslErrorDialog.show();
        }
    }

    /**
     * Reveals the loaded page. It resets the failure flag, makes the web view background
     * transparent and switches it to software rendering. It then hides the panel and stops its
     * spinner.
     */
    public void showWebView() {
        loadFailed = false;
        binding.webView.setBackgroundColor(0);
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.webView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.stopLoading();
    }

    /**
     * During a load, onPageStarted resets the flags and checks connectivity, and onReceivedError
     * records the failure type. onPageFinished then reads both flags to choose what to show.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("H5Activity", "-->onPageFinished:" + url);
            hideLoading();

            // A recorded failure is checked before showViewType and leads to the network error
            // panel (state 2).
            if (loadFailed) {
                showState(2);
            } else {
                Logger.debug("H5Activity", "-->mShowViewType-->" + showViewType);
                // With no failure flagged, codes 2 to 4 select the matching error panel, and 0 or
                // any other value reveals the page.
                switch (showViewType) {
                    case 2:
                        showState(2);
                        break;
                    case 3:
                        showState(3);
                        break;
                    case 4:
                        showState(4);
                        break;
                    default:
                        showWebView();
                        break;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bit) {
            Logger.debug("H5Activity", "-->onPageStarted:" + url);
            loadFailed = false;
            showViewType = 0;
            //没有网络时直接标记为无网络状态
            boolean isNetworkConnected = DeviceInfo.isNetworkConnected();
            if (!isNetworkConnected) {
                showViewType = 2;
                loadFailed = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Router.RouteRequest routeRequest = new Router.RouteRequest(request.getUrl().toString(), 2);
            String path = routeRequest.uri.getPath();
            int routeType = routeRequest.routeType;
            if (routeType < 1) {
                return false;
            }
            if (routeType == 1) {
                if (!Router.hitRoute(path, 1)) {
                    return false;
                }
            }
            Router.openUrl(view.getContext(), request.getUrl().toString(), null);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error("H5Activity", "-->onReceivedError " + errorCode);
            loadFailed = true;
            switch (errorCode) {
                case ERROR_FILE_NOT_FOUND:
                    showViewType = 3;
                    break;
                case ERROR_CONNECT:
                    showViewType = 4;
                    break;
                default:
                    showViewType = 2;
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.error("H5Activity", "-->onReceivedSslError" + error.getPrimaryError());
            showSslErrorDialog(handler);


        }
    };


    /**
     * Both overrides only call the default behaviour, so the page title is not copied here; the
     * title bar text comes from the view model's title LiveData.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Request code 30000 is the image picker started by chooseImage. Every other request code
        // is treated as a page opened from here that is now returning.
        if (requestCode == 30000) {
            try {
                // A cancelled pick, a null Intent, a missing callback or no readable media
                // delivers nothing. A picked item reaches the callback as a one-element list.
                if (resultCode == Activity.RESULT_OK && resultIntent != null) {
                    if (imageCallback != null) {
                        LocalMedia selected = MediaPicker.getSelectedMedia(this, resultIntent);
                        if (selected != null) {
                            ArrayList<LocalMedia> localMedia = new ArrayList<>(Collections.singletonList(selected));
                            imageCallback.onSelected(localMedia);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("H5Activity", "onActivityResult->img error:" + e);
            } finally {
                // Cleared in every outcome, so a callback is used at most once.
                imageCallback = null;
            }
        } else {
            // When the closing page returns no Intent, the mark falls back to fallbackIntent. A
            // non-empty mark is forwarded to the loaded page through WebJsBridge.sendUpdate.
            String markUpdateType;
            if (resultIntent == null) {
                markUpdateType = BundleUtil.getStringExtra(fallbackIntent, "markUpdateType");
            } else {
                markUpdateType = BundleUtil.getStringExtra(resultIntent, "markUpdateType");
            }
            if (!TextUtils.isEmpty(markUpdateType)) {
                WebJsBridge.sendUpdate(binding.webView, markUpdateType);
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (ValueUtils.isEmpty(viewModel.getWebConfig())) {
            super.onBackPressed();
            return;
        }
        boolean disableBack = BundleUtil.parseBoolean1(viewModel.getWebConfig().getHideBack().getValue(), false);
        boolean disableJsBack = BundleUtil.parseBoolean1(viewModel.getWebConfig().getInterceptBack().getValue(), false);
        if (disableBack) {
            return;
        }
        if (disableJsBack) {
            WebJsBridge.intercept(binding.webView, H5Activity::ignoreResult);
            return;
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives the page's reply to the intercepted back key and discards it.
     */
    public static void ignoreResult(Boolean result) {
        //IGNORE
        result.booleanValue();
    }


    @Override
    public void onDestroy() {
        imageCallback = null;
        StringFormatter.onUrlClosed(url);
        super.onDestroy();
    }

    @Override
    public void setTheme(int resid) {
        Bundle bundle = getIntent().getExtras();
        url = BundleUtil.getString(bundle, "url");
        Uri uri = Uri.parse(url);
        String windowType = BundleUtil.getString(StringFormatter.parseQuery(uri), "windowType");
        if ("fullTrans".equals(windowType)) {
            fullTrans = true;
            super.setTheme(R.style.TransTheme);
        } else {
            super.setTheme(R.style.AppTheme);
        }
    }
}
