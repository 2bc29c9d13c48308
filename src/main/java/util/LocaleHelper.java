package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.util.DeviceInfo;
import config.AppConstants;
import storage.DeviceKey;
import storage.DeviceKeyStore;

/**
 * Applies the app language saved by BaseApplication.setChannel, or the system language when none
 * was chosen.
 */
public class LocaleHelper {

    public static void update(Context context) {
        String language = DeviceKeyStore.get(DeviceKey.language());
        if (StringUtils.isEmpty(language)) {
            AppConstants.appLanguage = DeviceInfo.getLanguage();
            AppConstants.acceptLanguage = AppConstants.appLanguage;
            return;
        }
        AppConstants.appLanguage = language;
        AppConstants.acceptLanguage = language;
        // BaseActivity resets its resources to the default configuration, whose locale is the
        // default locale, so the default is changed as well.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
