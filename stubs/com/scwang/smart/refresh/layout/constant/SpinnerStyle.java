// Stand-in for SmartRefreshLayout (the served kernel needs android.support): only named as the
// return type of app.refresh.RefreshHeader.getSpinnerStyle; no style is referenced.
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {
}
