/*
 * Supplies a transformer for compose() that subscribes the upstream on the IO scheduler and
 * delivers its items on the Android main thread.
 */
package app.crypto.config;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {

        return observable -> applySchedulers(observable);
    }

    /**
     * Schedulers.io() is applied first, then the main-thread scheduler.
     */
    public static <T> ObservableSource<T> applySchedulers(Observable<T> observable) {
        // subscribeOn affects the source wherever it appears in the chain, while observeOn moves
        // only the operators after it onto the main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
