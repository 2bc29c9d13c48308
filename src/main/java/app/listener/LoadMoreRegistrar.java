/*
 * Declares one setter for the load-more listener, which may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public interface LoadMoreRegistrar {

    // 设置上拉加载更多监听
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
