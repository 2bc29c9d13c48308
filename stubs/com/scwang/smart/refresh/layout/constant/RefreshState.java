// Stand-in for SmartRefreshLayout (the served kernel needs android.support): the states the
// stand-in layout passes through.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
