// Stand-in for the Adjust SDK's AdjustConfig. The stand-in sends nothing, so only the attribution
// listener is kept; the app token, environment and sending options have no effect here.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setSendInBackground(boolean sendInBackground) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        this.onAttributionChangedListener = onAttributionChangedListener;
    }
}
