// Stand-in for SmartRefreshLayout (the served kernel needs android.support): both callbacks in one.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
