package app.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    /**
     * Whether the context is an activity that can still show a window.
     */
    public static boolean isAlive(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }
}
