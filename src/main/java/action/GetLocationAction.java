/*
 * Returns the device's last known latitude and longitude without asking for a fresh fix. If
 * location services are off, it shows the location dialog and fails with code 1000 and a message.
 * If neither provider has a cached location, or the permission is missing, it fails with code 1000
 * and no message.
 */
package action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.permission.PermissionDialogHelper;
import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.DeviceInfo;

import com.dravano.platform.R;
import com.dravano.platform.jsondata.Result;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取最近的定位；定位服务关闭时引导去设置
 */
public class GetLocationAction implements RouteAction {
    @SuppressLint("MissingPermission")
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        if (!DeviceInfo.isLocationEnabled(context)) {
            new PermissionDialogHelper(context).showLocationDialog(null);
            callback.onResult(Result.failStr("1000", context.getString(R.string.permission_please_turn_on_location_services)));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location;
        try {
            // GPS is tried first, and the network provider is used only when GPS has no cached
            // fix.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // A missing location permission is treated the same as having no fix.
            location = null;
        }
        if (location == null) {
            callback.onResult(Result.failStr("1000", null));
            return;
        }
        // On success the data is a map of latitude and longitude in degrees.
        Map<String, Object> data = new HashMap<>();
        data.put("latitude", location.getLatitude());
        data.put("longitude", location.getLongitude());
        callback.onResult(Result.success(data));
    }
}
