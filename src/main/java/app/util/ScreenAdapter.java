package app.util;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度360dp修改density，使dp在各种屏幕上按宽度等比缩放
 */
public class ScreenAdapter {

    public static final float DESIGN_WIDTH_DP = 360f;

    /**
     * The system metrics keep the device values, so the font scale is read from them each time and
     * a font size change in the settings still applies.
     */
    public static void adapt(Application application) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        metrics.density = metrics.widthPixels / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.density * (system.scaledDensity / system.density);
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
