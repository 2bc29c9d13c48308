/*
 * Passes the bundle's "url" to DeviceInfo.openUrl and reports success at once.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;
import app.util.DeviceInfo;

import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 用外部浏览器打开url
 */
public class OuterBrowserAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        DeviceInfo.openUrl(context, BundleUtil.getString(bundle, "url"));
        // Success only means openUrl returned; it says nothing about whether a browser handled the
        // url.
        callback.onResult(Result.success(null));
    }
}
