/*
 * Reads the "toUserId" entry from the route bundle and passes it, with the context, to
 * ChatActivity.start; the result callback is never invoked.
 */
package app.route;

import android.content.Context;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.video.vchat.kit.chat.ChatActivity;

import java.io.Serializable;
import java.util.Map;

public class ChatRoute implements RouteAction {
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        String toUserId = BundleUtil.getString(bundle, "toUserId");
        ChatActivity.start(context, toUserId);
    }
}
