/*
 * Declares one setter for the up-fetch listener, which may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnUpFetchListener;

public interface UpFetchRegistrar {

    // 设置下拉刷新监听
    void setOnUpFetchListener(@Nullable OnUpFetchListener listener);

}
