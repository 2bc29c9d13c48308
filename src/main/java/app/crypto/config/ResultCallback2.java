package app.crypto.config;

import com.dravano.platform.entity.ErrorItem;

/**
 * Callback pair that delivers either a result of type T or an ErrorItem.
 */
public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onError(ErrorItem error);
}
