/*
 * Writes the bundle's "value" under its "key" in the device store and reports success with no
 * data.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

import storage.DeviceKey;
import storage.DeviceKeyStore;

/**
 * 保存页面的值；没有value时删除
 */
public class SetStorageAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        String key = BundleUtil.getString(bundle, "key");
        // The value is cast straight from the bundle, so a non-String value throws
        // ClassCastException, and a missing one passes null to withValue.
        DeviceKeyStore.put(new DeviceKey<String>(key, null).withValue((String) bundle.get("value")));
        callback.onResult(Result.success(null));
    }
}
