/*
 * Passes a raw ResponseBody to onResult as one String. On success that is the body text; on
 * failure it is a Result.failStr string built from the IO error or from ExceptionHandler's
 * message.
 */
package app.crypto.config;

import com.dravano.platform.jsondata.Result;

import java.io.IOException;

import okhttp3.ResponseBody;

import util.Logger;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 请求，返回字符串
 */
public abstract class StringResponseObserver implements Observer<ResponseBody> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        String result;
        try {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read a second time.
            result = responseBody.string();
        } catch (IOException e) {
            result = Result.failStr(e.getMessage());
        }
        onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        try {
            Logger.error("BaseObserver", "-->ErrorMsg：" + e.getMessage());
            onResult(Result.failStr(ExceptionHandler.handleException(e).message));
        } catch (Exception exception) {
            exception.printStackTrace();
            // If the mapping or the first onResult call throws, onResult is called again with the
            // raw exception message.
            onResult(Result.failStr(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onResult(String msg);
}
