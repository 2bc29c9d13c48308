/*
 * Converts dp to whole pixels using the context's display density and rounds half up; for example,
 * 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp与px换算
 */
public class DensityUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dpToPx(float dp) {
        return dpToPx(AppContextUtils.getContext(), dp);
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
