/*
 * Returns the system Vibrator service, looked up through the application context from
 * BaseApplication.
 */
package util;

import android.content.Context;
import android.os.Vibrator;

import com.dravano.platform.base.BaseApplication;

public class DeviceUtils {

    public static Vibrator getVibrator() {
        return (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
}
