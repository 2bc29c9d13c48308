/*
 * Turns an RxJava Observer into one onEvent callback. Errors are only printed, and the
 * subscription and completion are ignored.
 */
package bus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class EventObserver<T> implements Observer<T> {

    public abstract void onEvent(T event);

    /**
     * The Disposable is not kept, so this observer cannot end its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T event) {
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
