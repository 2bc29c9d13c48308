package app.route;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import bus.EventBus;

import java.io.Serializable;
import java.util.Map;

/**
 * Posts the "pcode" value on the EventBus as read; no result is ever reported to the callback.
 */
public class BindPcodeRoute implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        String inviteCode = BundleUtil.getString(bundle, "pcode");
        EventBus.getInstance().post(inviteCode);
    }
}
