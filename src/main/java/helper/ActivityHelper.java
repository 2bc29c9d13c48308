/*
 * Opens the system wireless settings screen from the given activity.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class ActivityHelper {

    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
