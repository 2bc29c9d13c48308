/*
 * Puts the bundle's "type" into a result Intent as the markUpdateType extra. That Intent is set as
 * the H5Activity's result and kept in its fallbackIntent field.
 */
package action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 标记需要刷新：type在页面关闭后交给打开它的页面（/update），也在它打开的页面关闭后交回自己
 */
public class MarkNeedUpdateAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        Intent data = new Intent().putExtra("markUpdateType", BundleUtil.getString(bundle, "type"));
        H5Activity activity = (H5Activity) context;
        // Both uses get the one Intent built above.
        activity.fallbackIntent = data;
        // The opener receives RESULT_OK with this intent when the page finishes, and a later
        // setResult call replaces it.
        activity.setResult(Activity.RESULT_OK, data);
        callback.onResult(Result.success(null));
    }
}
