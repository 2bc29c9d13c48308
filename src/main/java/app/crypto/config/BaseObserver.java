/*
 * Turns the BaseResponse envelope into two callbacks. A code of 200 passes the data to onSuccess,
 * and any other code goes to onFailure with the server's code and message. A transport error is
 * mapped to a code and message by ExceptionHandler.
 */
package app.crypto.config;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.LoginStateEvent;

import bus.EventBus;
import util.Logger;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 200) {
            onSuccess(response.getData());
        } else {
            if (response.getCode() == 6001) {
                // Code 6001 also posts a LoginStateEvent(70010) to the event bus, and this post
                // happens before onFailure runs.
                EventBus.getInstance().post(new LoginStateEvent(70010));
            }
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            Logger.error("BaseObserver", "-->ErrorMsg：" + e.getMessage());
            ExceptionHandler.ApiError apiError = ExceptionHandler.handleException(e);
            // An exception thrown by ExceptionHandler or by the subclass's onFailure is caught
            // here and printed, so it does not propagate out of onError.
            onFailure(apiError.code, apiError.message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        Logger.debug("BaseObserver", "-->request onComplete");
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(int errorCode, String errorMsg);
}
