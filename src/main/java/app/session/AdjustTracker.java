/*
 * Fetches and caches attribution and advertising ids through the Adjust SDK and announces them on
 * the EventBus. init configures the SDK with the application context, background sending and an
 * attribution listener, starts it, and then syncs at once. syncAdIds stores the ad id in
 * AppConstants.rpAdKey and asks for the Google advertising id, which a callback stores in
 * AppConstants.rpAdId. The ad id is read from DeviceKeyStore first, and the SDK is asked only when
 * the stored value is empty. Each attribution change reruns the sync on a new thread.
 */
package app.session;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.AdUpdateInfo;

import config.AppConstants;
import bus.EventBus;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import util.StringUtils;

/**
 * Thin wrapper around the attribution SDK that fetches the advertising id and
 * notifies the rest of the app once it becomes available.
 */
public class AdjustTracker {

    public static final AdjustTracker instance = new AdjustTracker();

    /**
     * Prefers the persisted id and falls back to Adjust.getAdid, persisting only a non-empty
     * answer, so an empty SDK answer is asked again on the next call. If anything throws, the
     * exception is printed and adId is returned as it stood, e.g. "" when the store read fails.
     */
    public final String fetchAdId() {
        String adId = "";
        try {
            adId = getStoredAdId();
            if (StringUtils.isEmpty(adId)) {
                adId = Adjust.getAdid();
                if (!StringUtils.isEmpty(adId)) {
                    saveAdId(adId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adId;
    }

    /**
     * Returns "" if the store read throws; otherwise whatever DeviceKeyStore holds for the adId
     * key.
     */
    public final String getStoredAdId() {
        String adId = "";
        try {
            adId = DeviceKeyStore.get(DeviceKey.adId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adId;
    }

    /**
     * The listener is set on the config before Adjust.onCreate, so attribution changes after start
     * trigger a sync; the first sync then runs on the caller's thread.
     */
    public void init() {
        try {
            // The attribution value is ignored; any change only schedules a fresh sync.
            OnAttributionChangedListener myListener = attribution -> onSyncRequested();

            Context context = BaseApplication.getContext();
            String appToken = "ADJUST_APP_TOKEN";
            String environment = "production";
            AdjustConfig config = new AdjustConfig(context, appToken, environment);
            config.setSendInBackground(true);
            config.setLogLevel(LogLevel.INFO);
            config.setOnAttributionChangedListener(myListener);
            Adjust.onCreate(config);

            syncAdIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each attribution callback starts its own thread, so the callback does not run the storage
     * read and event posting itself.
     */
    private void onSyncRequested() {
        new Thread(this::syncAdIds).start();
    }

    /**
     * The first AdUpdateInfo is posted right after the Google id is requested, not after it
     * arrives, so subscribers see rpAdKey first and get a second event from the callback once
     * rpAdId is set.
     */
    public final void syncAdIds() {
        AppConstants.rpAdKey = fetchAdId();
        fetchGoogleAdId(BaseApplication.getContext());
        EventBus.getInstance().post(new AdUpdateInfo());
    }

    /**
     * Empty ids are skipped, so this method never clears an id that is already stored.
     */
    public final void saveAdId(String adId) {
        try {
            if (StringUtils.isNotEmpty(adId)) {
                DeviceKeyStore.put(DeviceKey.adId().withValue(adId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchGoogleAdId(Context context) {
        Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                // The value is stored without any check, whatever the SDK reports.
                AppConstants.rpAdId = googleAdId;
                EventBus.getInstance().post(new AdUpdateInfo());
            }
        });
    }

}
