package app.util;

import android.net.Uri;

import com.video.vchat.entity.init.InitInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.route2.Router;
import app.session.InitConfigHolder;

/**
 * URL helpers. Domains are host names from the init config; a host is on a domain when it is that
 * domain or one of its subdomains.
 */
public class StringFormatter {

    /**
     * The URLs of the H5 pages that are open now, added and removed by H5Activity.
     */
    public static final List<String> openUrls = new CopyOnWriteArrayList<>();

    public static String normalizeUrl(String url) {
        return url == null ? "" : url.trim();
    }

    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static Map<String, Serializable> parseQuery(Uri uri) {
        Map<String, Serializable> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Splits a comma-separated list.
     */
    public static List<String> splitToList(String s) {
        return Arrays.asList(s.split(","));
    }

    /**
     * Whether the host belongs to the app: it is on one of the config's secure domains.
     */
    public static boolean isAppHost(String host) {
        InitInfo info = InitConfigHolder.getInstance().getInitInfo();
        if (info == null || info.getConfigCollection() == null
                || info.getConfigCollection().getSecureDomain() == null) {
            return false;
        }
        for (String domain : info.getConfigCollection().getSecureDomain()) {
            if (isOnDomain(host, domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the URL is an http(s) page on an app host.
     */
    public static boolean isAppPage(String url) {
        Uri uri = Uri.parse(normalizeUrl(url));
        return Router.RouteRequest.isHttpScheme(uri.getScheme()) && isAppHost(uri.getHost());
    }

    /**
     * Whether an open H5 page is on the domain.
     */
    public static boolean matchesDomain(String domain) {
        for (String url : openUrls) {
            if (isOnDomain(Uri.parse(url).getHost(), domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnDomain(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    public static void onUrlOpened(String url) {
        openUrls.add(url);
    }

    public static void onUrlClosed(String url) {
        openUrls.remove(url);
    }
}
