package app.listener;

import androidx.annotation.Nullable;

/**
 * Registration point for the up-fetch listener. The setter accepts null.
 */
public interface UpFetchRegistrar {

    // 设置下拉刷新监听
    void setOnUpFetchListener(@Nullable OnUpFetchListener listener);

}
