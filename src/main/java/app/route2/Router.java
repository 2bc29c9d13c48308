/*
 * Routes a string target either to an H5Activity web page or to a RouteAction registered in the
 * shared RouteJson table. RouteRequest classifies the target by scheme, host and the caller's
 * extra value into a route type. openTarget uses that type to choose the web page, a registered
 * action, or a NOT_IMPLEMENT result. openUriWithType, openUrl, openWithParams, openWebUrl and
 * openPage differ mainly in the extra they pass: 1, 2, 2, 1 and 3.
 */
package app.route2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.jsondata.RouteJson;

import java.io.Serializable;
import java.util.Map;

import action.CloseAction;
import action.GetLocationAction;
import action.GetStorageAction;
import action.HideLoadingAction;
import action.MarkNeedUpdateAction;
import action.OuterBrowserAction;
import action.PermissionAction;
import action.SetStorageAction;
import action.SetTitleBarAction;
import action.ShowLoadingAction;
import action.StatisticsAction;

import app.util.StringFormatter;

public class Router {

	public static final RouteJson routeJson = new RouteJson();

	static {
		// Registered once when the class loads, with each path added under addCallback,
		// addInternal or addExternal. hitRoute later checks a path together with a route type
		// against this table.
		routeJson
			.addCallback ("/getStorage", new GetStorageAction())
			.addCallback ("/permission", new PermissionAction())
			.addCallback ("/getLocation", new GetLocationAction())
			.addInternal("/close", new CloseAction())
			.addInternal("/showLoading", new ShowLoadingAction())
			.addInternal("/hideLoading", new HideLoadingAction())
			.addInternal("/setTitleBar", new SetTitleBarAction())
			.addInternal("/setStorage", new SetStorageAction())
			.addInternal("/onStatistics", new StatisticsAction())
			.addInternal("/markNeedUpdate", new MarkNeedUpdateAction())
			.addExternal("/outerBrowser", new OuterBrowserAction());
	}

	/**
	 * The whole URI string, not only its path, goes into the action's path argument, with the
	 * query parsed into params. A path with no registered action reports NOT_IMPLEMENT.
	 */
	public static void openUri(Context context, Uri uri, @NonNull ResultCallback2 callback) {
		String path = uri.getPath();
		RouteAction action = routeJson.getAction(path);
		if(action != null) {
			Map<String, Serializable> params = StringFormatter.parseQuery(uri);
			String raw = uri.toString();
			action.handle(context, raw, params, callback);
		} else {
			callback.onResult(Result.NOT_IMPLEMENT);
		}
	}

	public static void openUriWithType(Context context, Uri uri, @NonNull ResultCallback2 callback) {
		openTarget(context, uri != null? uri.toString() : null, 1, callback);
	}

	public static void openUrl(Context context, String url, ResultCallback2 callback) {
		openWithParams(context, url, null, callback);
	}

	public static void openWithParams(Context context, String url, /*maybe null*/Map<String, String> params, ResultCallback2 callback) {
		// Params are appended only for a non-empty url and a non-null, non-empty map; otherwise
		// the url passes through unchanged.
		boolean b = !TextUtils.isEmpty(url) && params != null && !params.isEmpty();
		if(b) {
			url = StringFormatter.appendParams(url, params);
		}
		openTarget(context, url, 2, callback);
	}

	public static void openWebUrl(Context context, String url, ResultCallback2 callback) {
		openTarget(context, url, 1, callback);
	}

	public static boolean hitRoute(String path, int extra) {
		return routeJson.hit(path, extra);
	}

	public static void openTarget(Context context, String target, int extra, ResultCallback2 callback) {
		RouteRequest request = new RouteRequest(target, extra);
		// A null callback becomes a no-op ResultCallback2, so every branch below can report a
		// result without a null check.
		if(callback == null) callback = new ResultCallback2();
		// Type 0 (http or https to a host isAppHost rejects) opens the page at once. Other types
		// first try the route table, and only an http(s) target that misses it falls back to the
		// web page. Example: openPage("/close") gives type 3, then hitRoute("/close", 3) decides
		// between openUri and NOT_IMPLEMENT.
		if (request.routeType > -1) {
			//webUrl
			if (request.routeType == 0) {
				H5Activity.start(context, target);
				callback.onResult(Result.success(null));
			} else if (hitRoute(request.uri.getPath(), request.routeType)) {
				//internal route used by app
				openUri(context, request.uri, callback);
			} else if (RouteRequest.isHttpRequest(request)) {
				//web page
				H5Activity.start(context, target);
				callback.onResult(Result.success(null));
			} else {
				callback.onResult(Result.NOT_IMPLEMENT);
			}
		} else {
			callback.onResult(Result.NOT_IMPLEMENT);
		}
	}

	public static void openPage(Context context, String target, ResultCallback2 callback) {
		openTarget(context, target, 3, callback);
	}

	public static class RouteRequest {

		/**
		 * Stays -1 for an empty url, an empty path, a scheme other than http, https or the custom
		 * one, or a custom-scheme url with extra below 2. uri is null only for an empty url.
		 */
		public int routeType = -1;
		public Uri uri;
		public String url;

		public static boolean isHttpRequest(RouteRequest request) {
			return request.isHttpUri();
		}

		public static boolean isHttpScheme(String scheme) {
			return scheme != null && (scheme.equals("http") || scheme.equals("https"));
		}

		public RouteRequest(String url, int extra) {
			this.url = url;
			if (!TextUtils.isEmpty(url)) {
				uri = Uri.parse(url);
				String scheme = uri.getScheme();
				// Android's Uri.parse treats everything before the first colon as the scheme, so
				// "/page?t=1:2" yields the scheme "/page?t=1". The rebuild below turns it back
				// into a scheme-less path.
				if (scheme != null && scheme.startsWith("/")) {
					// parse under a placeholder scheme, then drop scheme and authority to keep only the path part
					uri = Uri.parse("huiyuan://r" + url)
						.buildUpon()
						.scheme(null)
						.authority(null)
						.build();
					scheme = uri.getScheme();
				}

				if (isHttpScheme(scheme)) {
					if (StringFormatter.isAppHost(uri.getHost())) {
						//页面路由
						routeType = 1;
					} else {
						//外部网址信息
						routeType = 0;
					}
				} else if (!TextUtils.isEmpty(uri.getPath())) {
					// A scheme-less path takes the caller's extra as its type, for example 3 from
					// openPage. A custom-scheme url becomes type 2 only when extra is 2 or more.
					if (TextUtils.isEmpty(scheme)) {
						//应用内路由
						routeType = extra;
					} else {
						if (extra >= 2 && "huiyuan".equals(scheme)) {
							routeType = 2;
						}
					}
				}
			}
		}

		/**
		 * Reads uri with no null check. openTarget calls it only after routeType is above -1,
		 * which guarantees that uri was parsed.
		 */
		public final boolean isHttpUri() {
			return isHttpScheme(uri.getScheme());
		}


	}

}
