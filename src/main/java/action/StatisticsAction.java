/*
 * Forwards the page's event code, type and data to the StatsEngine singleton, then reports success
 * with no data.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.stats.StatsEngine;
import app.util.BundleUtil;

import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面事件上报：code事件码，type事件类型，data附带数据
 */
public class StatisticsAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        // data is cast instead of read through BundleUtil, so a non-String value throws before the
        // report and the callback.
        StatsEngine.getInstance().reportEvent(BundleUtil.getString(bundle, "code"), BundleUtil.getString(bundle, "type"), (String) bundle.get("data"));
        callback.onResult(Result.success(null));
    }
}
