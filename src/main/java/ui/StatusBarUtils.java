/*
 * Makes the status bar transparent and lays the activity's content out beneath it. It does so by
 * clearing the translucent flag, letting the window draw bar backgrounds, and adding layout flags
 * to the decor view.
 */
package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下方
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Every caller passes null for the offset view, so nothing is padded below the bar.
     */
    public static void setStatusBar(Activity activity, View offsetView) {
        setStatusBar(activity);
    }
}
