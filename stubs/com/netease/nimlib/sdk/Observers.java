// Stand-in for the NetEase IM SDK (NIM): the observers registered for one kind of event; each
// event goes to them on the main thread, as the SDK does.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Observers<T> {
    public final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void observe(Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void fire(T event) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Observer<T> observer : observers) {
            handler.post(() -> observer.onEvent(event));
        }
    }
}
