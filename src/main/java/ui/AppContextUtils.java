/*
 * Groups static UI helpers. Those without a view or activity argument work through the application
 * context from BaseApplication, while the keyboard, status bar and exit helpers act on the
 * activity or view passed in.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravano.platform.base.BaseApplication;

/**
 * 全局Context、资源、Toast与软键盘相关工具
 */
public class AppContextUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static void showToast(String msg) {
        // Uses the application context, so it can be called without an activity.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The decor view shares the window token of whichever view has focus.
     */
    public static void hideSoftInputFromActivity(Activity activity) {
        hideSoftInput(activity, activity.getWindow().getDecorView());
    }

    /**
     * Returns null for an empty or unparseable colour string, e.g. "#FF8800" parses and "orange1"
     * does not.
     */
    public static Integer parseColor(String color) {
        try {
            // Any runtime exception from parsing, including one for null input, becomes null.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Drawable createGradient(int[] colors, GradientDrawable.Orientation orientation, int gradientType, int radius) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    // 关闭所有页面退出APP
    public static void exitApp(Activity activity) {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        activity.finishAffinity();
    }

    /**
     * Dark status bar icons when lightStatusBar is true, light icons otherwise.
     */
    public static void setup(Activity activity, boolean lightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit is changed and the other flags are kept; example: flags
        // 0x400 with lightStatusBar true become 0x2400.
        decorView.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
