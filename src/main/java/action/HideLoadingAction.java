/*
 * Hides the loading indicator of the BaseActivity it is handed and reports success with no data.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 隐藏loading
 */
public class HideLoadingAction implements RouteAction {
    /**
     * The context must be a BaseActivity, or the cast throws before the callback runs.
     */
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        ((BaseActivity) context).hideLoading();
        callback.onResult(Result.success(null));
    }
}
