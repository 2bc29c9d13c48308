/*
 * Turns BaseResponse events into typed callbacks. A 200 code passes the data to onSuccess and any
 * other code goes to onFailure. Thrown errors are mapped to a code and message by
 * ExceptionHandler. reportProgress converts byte counts into a percentage for onProgress.
 */
package app.net;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.LoginStateEvent;

import bus.EventBus;
import app.crypto.config.ExceptionHandler;
import bus.EventObserver;

public abstract class ApiSubscriber<T> extends EventObserver<BaseResponse<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int errCode, String msg);

    public abstract void onProgress(int percent);

    @Override
    public void onError(Throwable t) {

        try {
            ExceptionHandler.ApiError e = ExceptionHandler.handleException(t);

            onFailure(e.code, e.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(BaseResponse<T> response) {
        if(response.getCode() == 200) {
            onSuccess(response.getData());
        }else {
            // Code 6001 first posts a LoginStateEvent on the shared EventBus, then still reaches
            // onFailure.
            if(response.getCode() == 6001) {
                EventBus.getInstance().post(new LoginStateEvent(70010));
            }

            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onComplete() {

    }

    public void reportProgress(long uploadBytes, long totalLength) {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (uploadBytes * 100 / totalLength);
        onProgress(progress);
    }
}
