package app.crypto.config;

import ga.Schedulers;

import p9.Observable;
import p9.ObservableSource;
import p9.ObservableTransformer;

import r9.AndroidSchedulers;

public class RxSchedulers {
    /**
     * Identical to RxTransformers; a change here is not reflected there.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {

        return observable -> applySchedulers(observable);
    }

    /**
     * Schedulers.a() is applied first, then the main-thread scheduler.
     */
    public static <T> ObservableSource<T> applySchedulers(Observable<T> observable) {
        return observable.H(Schedulers.a())
                .y(AndroidSchedulers.mainThread());
    }
}
