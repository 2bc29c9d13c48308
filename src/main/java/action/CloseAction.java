/*
 * Finishes the Activity it is handed and reports success with no data.
 */
package action;

import android.app.Activity;
import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;

import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 关闭当前页面
 */
public class CloseAction implements RouteAction {
    /**
     * The context must be an Activity, or the cast throws before the callback runs.
     */
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        ((Activity) context).finish();
        // finish() only schedules the close, so this callback still runs on the live activity.
        callback.onResult(Result.success(null));
    }
}
