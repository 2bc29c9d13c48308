/*
 * Starts MainActivity from the given context with the "tab" extra set to "im"; the route arguments
 * and extras are not read, and the callback is never invoked.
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
 * 消息tab
 */
public class MessageTabRoute implements RouteAction {

    @Override
    public void handle(Context context, String args, Map<String, Serializable> extras, ResultCallback2 callback) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", "im");
        context.startActivity(intent);
    }
}
