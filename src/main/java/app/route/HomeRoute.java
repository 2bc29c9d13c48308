/*
 * Starts MainActivity from the given context with no extras; the route arguments, extras and
 * callback are all ignored, so no result is ever reported.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.route2.ResultCallback2;
import app.route2.RouteAction;

import com.video.vchat.kit.main.MainActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 首页
 */
public class HomeRoute implements RouteAction {

    @Override
    public void handle(Context context, String args, Map<String, Serializable> extras, ResultCallback2 callback) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
