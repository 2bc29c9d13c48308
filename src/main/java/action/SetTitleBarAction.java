/*
 * Copies title bar settings from the bundle into the H5 page's WebConfig, then reports success.
 * Each key is tested with containsKey, so a key that is left out keeps its current setting. For
 * example, a bundle holding only title "Home" changes the title and nothing else. A key that is
 * present with a null value is still read and written.
 */
package action;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.h5.WebConfig;
import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

/**
 * 设置标题栏：只改页面给出的项
 */
public class SetTitleBarAction implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        // The context must be an H5Activity, and the config comes from its view model.
        WebConfig config = ((H5Activity) context).getViewModel().getWebConfig();
        if (bundle.containsKey("title")) {
            config.getTitle().setValue(BundleUtil.getString(bundle, "title"));
        }
        if (bundle.containsKey("titleBarColor")) {
            config.getTitleBarColor().setValue(BundleUtil.getString(bundle, "titleBarColor"));
        }
        if (bundle.containsKey("titleColor")) {
            config.getTitleColor().setValue(BundleUtil.getString(bundle, "titleColor"));
        }
        if (bundle.containsKey("hideBack")) {
            // hideBack and interceptBack are read with getBooleanOrFalse, unlike the string keys
            // around them.
            config.getHideBack().setValue(BundleUtil.getBooleanOrFalse(bundle, "hideBack"));
        }
        if (bundle.containsKey("interceptBack")) {
            config.getInterceptBack().setValue(BundleUtil.getBooleanOrFalse(bundle, "interceptBack"));
        }
        if (bundle.containsKey("windowType")) {
            config.getWindowType().setValue(BundleUtil.getString(bundle, "windowType"));
        }
        callback.onResult(Result.success(null));
    }
}
