package io.agora.rtm;

/**
 * Stands for io.agora.rtm.ResultCallback of the Agora RTM SDK 1.x (not served): the result of an
 * asynchronous call, delivered on the main thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
