/*
 * Handler Router calls for a registered path, reporting through the callback.
 */
package app.route2;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

public interface RouteAction {

	void handle(Context context, String path, Map<String, Serializable> raw, ResultCallback2 callback);
}
