/*
 * Sends analytics events to a stats endpoint over HTTP. reportEvent wraps the event string in an
 * EventInfo in one of three ways, depending on whether it is a JSON object, other JSON, or plain
 * text. sendEvent serializes that EventInfo with JsonUtils, and uploadStats posts it
 * asynchronously with app and device headers read from AppConstants. getInstance lazily creates
 * one shared engine whose OkHttpClient uses 30-second connect and read timeouts. Upload results
 * are only logged and never reach the caller.
 */
package app.stats;

import android.text.TextUtils;

import app.config.ApiUrls;
import config.AppConstants;
import app.data.JsonData;
import app.json.JsonObject;
import app.json.JsonException;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;

import com.dravano.platform.entity.EventInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 数据上报引擎
 * Stats report engine
 */
public class StatsEngine {

    // 单例实例
    // Singleton instance
    public static volatile StatsEngine instance;
    // HTTP客户端
    // HTTP client
    public OkHttpClient httpClient;
    // 复用参数
    // Reusable parameters
    public static Map<String, String> reusableParams;

    /**
     * 构造函数
     * Constructor
     */
    public StatsEngine() {
        httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
        // reusableParams is static, so every construction replaces the map shared by all callers
        // of reportEvent.
        reusableParams = new HashMap<>();
    }

    /**
     * 获取单例实例
     * Get singleton instance
     *
     * @return StatsEngine single instance
     */
    public static StatsEngine getInstance() {
        // Double-checked locking: the outer check skips the lock once the engine exists, and the
        // inner check stops two threads that both saw null from each building an engine.
        if (instance == null) {
            synchronized (StatsEngine.class) {
                if (instance == null) {
                    instance = new StatsEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 上报事件
     * Report event to server
     */
    public void reportEvent(String leftContentType, String rightContentType, String eventName) {
        // Example: "{\"a\":1}" is wrapped in JsonData, "[1,2]" (JSON but not an object) becomes
        // the map {data=[1,2]}, and "click" is passed as a plain string. In every branch
        // rightContentType is the first constructor argument and leftContentType the second.
        if (StringUtils.isJson(eventName)) {
            if (StringUtils.isJsonObject(eventName)) {
                sendEvent(new EventInfo(rightContentType, leftContentType, new JsonData(eventName)));
            } else {
                // Clearing first leaves only this call's data entry. sendEvent serializes the map
                // before returning, so the contents are read before the next call clears them.
                reusableParams.clear();
                reusableParams.put("data", eventName);
                sendEvent(new EventInfo(rightContentType, leftContentType, reusableParams));
            }
        } else {
            sendEvent(new EventInfo(rightContentType, leftContentType, eventName));
        }
    }

    /**
     * 上传数据
     * Upload statistics data
     *
     * @param eventData event data
     */
    public void uploadStats(String eventData) {
        Headers.Builder hb = new Headers.Builder();
        // Each value goes through emptyIfNull because OkHttp's Headers.Builder.add rejects a null
        // value.
        hb.add("token", emptyIfNull(AppConstants.token));
        hb.add("did", emptyIfNull(AppConstants.deviceId));
        hb.add("appId", emptyIfNull(AppConstants.appId));
        hb.add("productId", emptyIfNull(AppConstants.productId));
        hb.add("vcode", emptyIfNull(AppConstants.versionCode));
        hb.add("ver", emptyIfNull(AppConstants.versionName));
        hb.add("dtype", emptyIfNull(AppConstants.deviceType));
        hb.add("channel", emptyIfNull(AppConstants.channelId));
        hb.add("apiVersion", emptyIfNull(AppConstants.apiVersion));
        hb.add("country", emptyIfNull(AppConstants.country));
        hb.add("sysLanguage", emptyIfNull(AppConstants.sysLanguage));
        hb.add("accept-language", emptyIfNull(AppConstants.acceptLanguage));
        // Milliseconds since the epoch, taken fresh for each upload.
        hb.add("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), eventData);
        Request.Builder rb = new Request.Builder().url(ApiUrls.statsUploadUrl).headers(hb.build()).post(body);

        // enqueue returns at once, and the callbacks below run later on an OkHttp background
        // thread.
        httpClient.newCall(rb.build()).enqueue(new Callback() {
            /**
             * Called when the server's response has been received.
             *
             * @param call
             * @param response
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 200–299 counts as a failure. The response is closed so its
                // connection can be released.
                if (!response.isSuccessful()) {
                    Logger.error("StatisEngine", "-->record upload onFailure：" + response.message());
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it. Success is logged only when the
                // JSON carries code 200; any other code passes silently.
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JsonObject jsonWriter = new JsonObject(result);
                    if (jsonWriter.has("code") && 200 == jsonWriter.getInt("code")) {
                        Logger.debug("StatisEngine", "-->record upload onSuccess");
                    }
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }

            /**
             * Called when an IOException has occurred while communicating with the server or
             * preparing the request.
             *
             * @param call
             * @param e
             */
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("StatisEngine", "-->record upload onError：" + e.getMessage());
            }
        });
    }

    /**
     * Safety remove null for String
     *
     * @param value value
     * @return value
     */
    public String emptyIfNull(String value) {
        // TextUtils.isEmpty is true for both null and "", so either one comes back as "".
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Send Event
     *
     * @param event EventInfo
     */
    public void sendEvent(EventInfo event) {
        // The event is turned into JSON text here, so uploadStats only ever handles a string.
        final String eventData = JsonUtils.toJson(event);
        uploadStats(eventData);
    }

}
