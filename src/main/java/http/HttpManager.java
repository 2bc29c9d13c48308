/*
 * Runs blocking HTTP requests over HttpURLConnection and reports the device's network type.
 * request puts parameters in the URL query for methods other than POST and PUT, and writes them as
 * a JSON body for those two. It applies the shared headers, then the per-call headers, and drives
 * a ResponseCallback through onStart, processResponse, onFailure and onFinish. getNetworkType
 * needs a Context set through setContext first.
 */
package http;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.netease.yunxin.artemis.Network.HttpRequestMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static HttpManager instance;
    public Context context;
    /**
     * Shared headers are set on every request before the per-call headers; the LinkedHashMap keeps
     * them in insertion order.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void request(String httpUrl, HttpRequestMethod method,
                        RequestParams params, ResponseCallback handler, HashMap<String, String> requestHeaders) {
        // A null argument is replaced with an empty RequestParams so that params.params and
        // params.charset can be read below.
        if (params == null) {
            params = new RequestParams();
        }

        URL _url = null;
        HttpURLConnection urlConn = null;

        // Example: a GET with a=1 and b=x y becomes url?a=1&b=x+y, because URLEncoder turns a
        // space into a plus sign. The pair order follows HashMap iteration and is not guaranteed.
        if (method != HttpRequestMethod.POST
                && method != HttpRequestMethod.PUT
                && params.params.size() > 0) {
            String url = httpUrl + "?";
            try {
                StringBuilder paramString = new StringBuilder();
                for (Map.Entry<String, String> entry : params.params.entrySet()) {
                    if (paramString.length() > 0) {
                        paramString.append("&");
                    }

                    paramString.append(URLEncoder.encode(entry.getKey(), params.charset.name()));
                    paramString.append("=");
                    paramString.append(URLEncoder.encode(entry.getValue(), params.charset.name()));
                }

                url += paramString.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            httpUrl = url;
        }

        try {
            _url = new URL(httpUrl);
            urlConn = (HttpURLConnection) _url.openConnection();

            // Both the connect and read timeouts are 20 seconds (20 * 1000 ms).
            urlConn.setConnectTimeout(20 * 1000);
            urlConn.setReadTimeout(20 * 1000);
            urlConn.setUseCaches(false);
            urlConn.setInstanceFollowRedirects(true);
            urlConn.setRequestMethod(method.toString());
            urlConn.setDoInput(true);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // onStart runs after the shared headers and before the per-call headers and the body.
            // setRequestProperty replaces an earlier value, so a per-call header with the same
            // name overrides both.
            handler.onStart(urlConn);

            if (requestHeaders != null) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    urlConn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // POST and PUT send a body. The toFormBody output is sent with a JSON content type.
            if (method == HttpRequestMethod.POST || method == HttpRequestMethod.PUT) {
                urlConn.setDoOutput(true);
                // getBytes() uses the platform default charset, not params.charset.
                byte[] data = params.toFormBody().getBytes();

                urlConn.setRequestProperty("Content-Type", "application/json");
                // The fixed length sends a Content-Length header without buffering, and it has to
                // be set before getOutputStream is called.
                urlConn.setFixedLengthStreamingMode(data.length);

                try (OutputStream outputStream = urlConn.getOutputStream()) {
                    outputStream.write(data);
                }
            }

            // Reading the response is left to the callback. An IOException thrown there also ends
            // up in onFailure.
            handler.processResponse(urlConn);
        } catch (IOException e) {
            handler.onFailure(e);
        } finally {
            // onFinish runs only if a connection object exists. If new URL throws
            // MalformedURLException, which is an IOException, onFailure is called but onFinish is
            // not.
            if (urlConn != null) {
                urlConn.disconnect();
                handler.onFinish();
            }
        }
    }


    /**
     * Returns WIFI, 2G, 3G, 4G, 5G or NONETWORK. When there is no active available network, it
     * returns NONETWORK.
     */
    public String getNetworkType() {
        String strNetworkType = "NONETWORK";
        ConnectivityManager connectMgr = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectMgr) {
            return strNetworkType;
        }

        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Wi-Fi wins if it is connected or still connecting, even if mobile data is also
            // available.
            NetworkInfo wifiNetworkInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != wifiNetworkInfo) {
                NetworkInfo.State state = wifiNetworkInfo.getState();
                if ((null != state)
                        && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return "WIFI";
                }
            }

            TelephonyManager telManager = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (null == telManager) {
                return strNetworkType;
            }

            // Below API 23, or without the READ_PHONE_STATE permission, the result stays NONETWORK
            // even when mobile data is up.
            if (Build.VERSION.SDK_INT >= 23) {
                if (this.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    int networkType = telManager.getNetworkType();

                    // Any code not listed below maps to NONETWORK.
                    switch (networkType) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            strNetworkType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            strNetworkType = "3G";
                            break;
                        case 13:
                            strNetworkType = "4G";
                            break;
                        case 19:
                            strNetworkType = "4G";
                            break;
                        case 20:
                            strNetworkType = "5G";
                            break;
                        default:
                            strNetworkType = "NONETWORK";
                            break;
                    }
                }
            }
        }
        return strNetworkType;
    }


    /**
     * This must be called before getNetworkType, because that method uses this.context without a
     * null check.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
