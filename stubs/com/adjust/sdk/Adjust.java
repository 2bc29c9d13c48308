// Stand-in for the Adjust SDK (com.adjust.sdk, not served); attribution is not rebuilt. Once
// started with onCreate it hands back the adid that the system property "vchat.adjust.adid"
// gives, and reports it to the config's attribution listener as the attribution that arrived;
// the Google advertising id is the one of "vchat.google.adid". Unset ids are null.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.adid = getAdid();
        if (attribution.adid != null && config.onAttributionChangedListener != null) {
            config.onAttributionChangedListener.onAttributionChanged(attribution);
        }
    }

    public static String getAdid() {
        return config == null ? null : System.getProperty("vchat.adjust.adid");
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(System.getProperty("vchat.google.adid"));
    }
}
