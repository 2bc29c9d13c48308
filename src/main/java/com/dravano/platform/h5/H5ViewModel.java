/*
 * Holds the state a web page drives through the JavaScript bridge and does its network work. Title
 * bar and window settings live in WebConfig LiveData that H5Activity observes, and route requests
 * become PendingCall values on messageEvent, which the activity turns into navigation. HTTP
 * requests, submissions and uploads go through the Repository with the shared scheduler
 * transformer and report to the given callback or observer.
 */
package com.dravano.platform.h5;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.FileInfo;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.jsbridge.JsCallback;
import com.dravano.platform.jsondata.H5Request;
import com.dravano.platform.jsondata.Result;

import app.webbridge.PendingCall;

import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.crypto.config.StringResponseObserver;

import app.net.ApiSubscriber;

import app.util.BundleUtil;
import app.util.JsonUtils;
import app.util.StringFormatter;

import h6.Repository;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * H5页面 ViewModel
 */
public class H5ViewModel extends BaseViewModel<Repository> {
    /**
     * Set only on the main thread, by emitJsEvent. H5Activity observes it and opens the requested
     * page.
     */
    public SingleLiveEvent<PendingCall> messageEvent = new SingleLiveEvent<>();
    public WebConfig webConfig = new WebConfig();

    public H5ViewModel(@NonNull Application application, Repository repository) {
        super(application, repository);
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    /**
     * The page's own query may ask for a window type (openFullScreen, openEvaluate).
     */
    @Override
    public void handleArguments(Bundle arguments) {
        // The windowType query value, such as fullTrans or fullScreen, is pushed into WebConfig,
        // where H5Activity's observer applies it. An empty value keeps the title bar visible.
        Uri uri = Uri.parse(BundleUtil.getString(arguments, "url"));
        webConfig.getWindowType().setValue(BundleUtil.getString(StringFormatter.parseQuery(uri), "windowType"));
    }

    /**
     * Parses the page's JSON into an H5Request, and a missing method counts as POST. Unparsable
     * JSON or any other method answers at once with Result.failStr("1000") and sends nothing.
     * Otherwise the response string from repository.request is passed to the callback.
     */
    public void sendRequest(String json, JsCallback<String> callback) {
        H5Request request = JsonUtils.fromJson(json, H5Request.class);
        if (request != null) {
            if (TextUtils.isEmpty(request.method) || "POST".equals(request.method)) {
                repository.request(request.url, request.params).compose(RxSchedulers.schedulersTransformer()).subscribe(new StringResponseObserver() {
                    @Override
                    public void onResult(String result) {
                        callback.onResult(result);
                    }
                });
            } else {
                callback.onResult(Result.failStr("1000"));
            }
        } else {
            callback.onResult(Result.failStr("1000"));
        }
    }

    /**
     * An empty payload fails immediately. Otherwise emission moves to the main thread, because
     * LiveData.setValue must be called there.
     */
    public void postJsRequest(String json, JsCallback<String> callback) {
        if (!TextUtils.isEmpty(json)) {
            BaseApplication.runOnMainThread(() -> emitJsEvent(json, callback));
        } else {
            callback.onResult(Result.failStr("1000"));
        }
    }

    private void emitJsEvent(String json, JsCallback callback) {
        messageEvent.setValue(new PendingCall(json, callback));
    }

    /**
     * Passes the given observer straight to the Repository call after applying the scheduler
     * transformer, as uploadFiles does.
     */
    public void submitRequest(String url, String body, BaseObserver<NullResult> observer) {
        repository.submit(url, body).compose(RxSchedulers.schedulersTransformer()).subscribe(observer);
    }

    public void uploadFiles(List<MultipartBody.Part> files, ApiSubscriber<List<FileInfo>> subscriber) {
        repository.upload(files).compose(RxSchedulers.schedulersTransformer()).subscribe(subscriber);
    }
}
