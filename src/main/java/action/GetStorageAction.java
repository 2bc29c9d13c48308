/*
 * Reads the string stored under the bundle's "key" from the device store and returns it as the
 * success data.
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
 * 读取页面存储的值
 */
public class GetStorageAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        String key = BundleUtil.getString(bundle, "key");
        // There is no failure case: whatever the store returns is reported as success.
        callback.onResult(Result.success(DeviceKeyStore.get(new DeviceKey<String>(key, null))));
    }
}
