/*
 * Turns the bundle's permission list into an array and requests it through PermissionRequest on
 * the FragmentActivity. The request's emitted granted flag becomes the success data, so nothing is
 * reported until the request emits.
 */
package action;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;
import app.util.StringFormatter;

import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.Map;

import permission.PermissionRequest;

/**
 * 申请权限：permissions为逗号分隔的系统权限名，结果为是否全部授予
 */
public class PermissionAction implements RouteAction {
    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        // splitToList does not trim, so "A,B" gives two names while "A, B" gives "A" and " B" with
        // a leading space.
        String[] permissions = StringFormatter.splitToList(BundleUtil.getString(bundle, "permissions")).toArray(new String[0]);
        // The returned subscription is dropped, which the CheckResult suppression covers.
        new PermissionRequest((FragmentActivity) context).request(permissions)
                .subscribe(granted -> callback.onResult(Result.success(granted)));
    }
}
