package screen;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Gives the activity the density that ScreenAdapter set on the application, because an
     * activity's resources keep their own display metrics.
     */
    public static void init(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = appMetrics.density;
        metrics.scaledDensity = appMetrics.scaledDensity;
        metrics.densityDpi = appMetrics.densityDpi;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
