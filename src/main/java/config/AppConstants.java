package config;

/**
 * App-wide values, filled in at start-up and after login; the request headers and the stats
 * engine read them.
 */
public class AppConstants {

    public static final String DEFAULT_LANGUAGE = "en";

    public static String token;
    public static String versionCode;
    public static String versionName;
    public static String channelId;
    public static String osVersion;
    public static String deviceId;
    public static String packageName;
    public static String brand;
    public static String model;
    public static String country;
    public static String sysLanguage;
    /**
     * The language chosen in the app, restored by LocaleHelper.update.
     */
    public static String appLanguage;
    public static String acceptLanguage;
    public static String appId;
    public static String productId;
    public static String apiVersion;
    public static String deviceType;
    public static String terminal;
    public static String appsFlyerUid;
    public static String fcmToken;
    public static String rpAdId;
    public static String rpAdKey;
    public static String h5Version;
    public static String productLogo;
    public static int firstChargeStatus;
}
