// Stand-in for SmartRefreshLayout (the served kernel needs android.support): only named as the
// super-interface of app.refresh.RefreshHeader; the project calls none of its callbacks.
package com.scwang.smart.refresh.layout.listener;

public interface OnStateChangedListener {
}
