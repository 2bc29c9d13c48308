/*
 * Shows the BaseActivity's loading indicator with the bundle's optional "text" and reports success
 * at once.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 显示loading，可带文字text
 */
public class ShowLoadingAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        ((BaseActivity) context).showLoading(BundleUtil.getString(bundle, "text"));
        // Success is reported right after the show call; HideLoadingAction removes the indicator.
        callback.onResult(Result.success(null));
    }
}
