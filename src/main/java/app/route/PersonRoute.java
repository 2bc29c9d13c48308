/*
 * Copies the "userId" entry from the route extras into the extra of the same name on an Intent for
 * PersonActivity, then starts it from the given context; nothing is validated and the callback is
 * never invoked.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;

import com.video.vchat.kit.user.PersonActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonRoute implements RouteAction {
    @Override
    public void handle(Context context, String args, Map<String, Serializable> extras, ResultCallback2 callback) {
        String userId = BundleUtil.getString(extras, "userId");
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
