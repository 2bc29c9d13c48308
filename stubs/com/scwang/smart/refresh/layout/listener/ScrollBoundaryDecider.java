// Stand-in for SmartRefreshLayout (the served kernel needs android.support): only named as the
// parameter of app.refresh.TouchDelegate.bindTo; the project calls none of its methods.
package com.scwang.smart.refresh.layout.listener;

public interface ScrollBoundaryDecider {
}
