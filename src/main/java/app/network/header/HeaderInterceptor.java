/*
 * Rewrites each outgoing OkHttp request and the matching response. intercept first calls
 * parseRequest, which turns a form or raw body into a JSON string and, unless debug mode is on,
 * encrypts it through CryptoUtil, keeping the key, nonce and payload in a CustomRequest.
 * buildRequest then adds the token, app, device and timestamp headers, plus a signature that sign
 * computes over that same key, nonce, payload and timestamp. After the call, the response body is
 * decrypted with the key header the server returns, except for multipart uploads and debug mode,
 * which travel as plain text both ways.
 */
package app.network.header;

import app.config.ApiUrls;
import config.AppConstants;

import com.dravano.platform.entity.CustomRequest;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.CryptoUtil;
import util.Logger;
import util.StringUtils;

import okio.Buffer;

import app.crypto.Encryptor;

import app.sign.SignHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 拦截器 — 签名 + 加密 + Token 注入
 *
 * <p>功能：
 * <ul>
 *   <li>请求前：格式化 JSON → 加密 → 签名 → 注入 Token + 设备头</li>
 *   <li>响应后：根据 key 响应头解密响应体</li>
 *   <li>文件上传请求不加密</li>
 * </ul>
 */
public final class HeaderInterceptor implements Interceptor {

    /**
     * Content type given to every request body rebuilt by parseRequest.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * Fixed app and device values, filled by the constructor from AppConstants and appended to
     * every request by buildRequest; the map is public, so entries added later also go out.
     */
    public Map<String, String> headers;

    public HeaderInterceptor() {
        headers = new HashMap<>();
        headers.put("ver", AppConstants.versionName);
        headers.put("vcode", AppConstants.versionCode);
        headers.put("did", AppConstants.deviceId);
        headers.put("dtype", AppConstants.deviceType);
        headers.put("productId", AppConstants.productId);
        headers.put("appId", AppConstants.appId);
        headers.put("apiVersion", AppConstants.apiVersion);
        headers.put("country", AppConstants.country);
        headers.put("sysLanguage", AppConstants.sysLanguage) ;
        headers.put("terminal", AppConstants.terminal);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String url = original.url().toString();
        Logger.debug("HeaderInterceptor", String.format(
                "-->request url=%s, method=%s", url, original.method()));

        // 初始化请求
        CustomRequest customRequest;
        // If parsing or rebuilding throws, the request goes out as it arrived, and a fresh
        // CustomRequest decides how the response is read.
        try {
            customRequest = parseRequest(original);
            original = buildRequest(customRequest);
        } catch (Exception e) {
            e.printStackTrace();
            customRequest = new CustomRequest();
        }

        Logger.debug("HeaderInterceptor", String.format(
                "-->request url=%s, headers=%s", original.url(), original.headers().names()));

        // 发起请求
        Response response = chain.proceed(original);
        Logger.info("HeaderInterceptor", "-->response " + response.request().url());

        ResponseBody responseBody = response.body();
        String rawBody;

        // 文件上传或调试模式，不解密
        if (ApiUrls.debugMode || customRequest.isFile) {
            rawBody = responseBody.string();
        } else {
            // 从响应头获取解密用的 Key
            String serverKey = response.headers().get("key");
            Logger.info("HeaderInterceptor", "-->response Key = " + serverKey);
            // Without a key header, the body is passed on unchanged, so plain responses still work
            // outside debug mode.
            if (StringUtils.isNotEmpty(serverKey)) {
                rawBody = CryptoUtil.decryptWithKey(responseBody.string(), serverKey);
            } else {
                rawBody = responseBody.string();
            }
        }

        Logger.info("HeaderInterceptor", "-->response body = " + rawBody);
        // string() above consumed the body, which can be read only once, so a new body with the
        // original content type carries the possibly decrypted text on.
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), rawBody))
                .build();
    }

    // ==================== 请求构建 ====================

    /**
     * 构建最终请求：添加 Token、语言、App 标识、时间戳、签名等头
     */
    public Request buildRequest(CustomRequest customRequest) {
        Request original = customRequest.request;
        Request.Builder builder = original.newBuilder();
        // Headers.Builder.add appends rather than replaces, so a name that is already on the
        // request, or that is repeated in the headers map, is sent more than once.
        Headers.Builder headerBuilder = original.headers().newBuilder();

        // The token header is added only when a token is set, and the log masks its value.
        String token = AppConstants.token;
        if (StringUtils.isNotEmpty(token)) {
            headerBuilder.add("token", token);
            Logger.info("HeaderInterceptor", "-->request token：***");
        }

        // 通用请求头
        headerBuilder.add("accept-language", AppConstants.acceptLanguage);
        headerBuilder.add("appsFlyerId", AppConstants.appsFlyerUid);
        headerBuilder.add("channel", AppConstants.channelId);

        // The same millisecond string is sent as a header and fed into the signature, so the
        // receiver can recompute the digest.
        String timestamp = String.valueOf(System.currentTimeMillis());
        headerBuilder.add("timestamp", timestamp);

        // 文件上传 或 调试模式：不加密
        if (ApiUrls.debugMode || customRequest.isFile) {
            headerBuilder.add("debugEnabled", "1");
        } else {
            // 签名加密模式
            headerBuilder.add("key", customRequest.key);
            headerBuilder.add("nonce", customRequest.nonce);
            // Signs customRequest.data, which is the encrypted text in normal mode and an empty
            // string for bodiless requests.
            headerBuilder.add("sign", sign(
                    customRequest.key, customRequest.nonce, customRequest.data, timestamp));
        }

        // 添加自定义通用头
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                // Null values go out as empty strings.
                String value = entry.getValue() == null ? "" : entry.getValue();
                headerBuilder.add(key, value);
            }
            builder.headers(headerBuilder.build());
        }

        return builder.build();
    }

    /**
     * 解析请求体并加密
     */
    public CustomRequest parseRequest(Request original) throws IOException {
        CustomRequest customRequest = new CustomRequest();
        RequestBody body = original.body();
        // A bodiless request keeps "" as its payload; outside debug mode, that empty string is
        // still encrypted, but only to obtain a key and nonce for signing, and data stays "".
        String jsonParams = "";
        customRequest.request = original;
        customRequest.data = jsonParams;
        if (body == null && !ApiUrls.debugMode) {
            Map<String, String> encrypted = CryptoUtil.encryptPayload(jsonParams);
            customRequest.key = encrypted.get("key");
            customRequest.nonce = encrypted.get("nonce");
        }

        if (body != null) {
            // A multipart upload returns early with isFile set, its body untouched and no key or
            // nonce, which makes buildRequest and intercept skip encryption.
            if (body instanceof MultipartBody) {
                // 文件上传请求：不加密
                customRequest.request = original;
                customRequest.isFile = true;
                return customRequest;
            }

            // 将请求参数转为 JSON 字符串
            if (body instanceof FormBody) {
                // Form fields become one JSON object; any other body is read as text.
                jsonParams = formParamsToJson((FormBody) body);
            } else {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = body.contentType();
                // A charset declared in the body's content type wins; UTF-8 is used when none is
                // declared or the type is missing.
                charset = contentType != null ? contentType.charset(charset) : charset;
                jsonParams = buffer.readString(charset);
            }

            Logger.info("HeaderInterceptor", "-->request JSON-Params：" + jsonParams);

            // 加密请求参数，得到 key、nonce 和加密后的 data
            if (!ApiUrls.debugMode) {
                Map<String, String> encrypted = CryptoUtil.encryptPayload(jsonParams);
                String key = encrypted.get("key");
                String nonce = encrypted.get("nonce");
                customRequest.key = key;
                customRequest.nonce = nonce;
                // The encrypted data replaces the JSON, so both the body sent and the payload
                // signed are the ciphertext.
                jsonParams = encrypted.get("data");
            }

            // 构建新的加密请求体
            RequestBody newBody = RequestBody.create(JSON_MEDIA_TYPE, jsonParams);
            // The rebuilt request is always a POST with the JSON content type, whatever method and
            // content type the caller used.
            customRequest.request = original.newBuilder().post(newBody).build();
            customRequest.data = jsonParams;
        }

        return customRequest;
    }

    /**
     * 将 FormBody 转换为 JSON 字符串
     */
    public String formParamsToJson(FormBody body) {
        int size = body.size();
        // An empty form yields "" rather than "{}", the same payload a bodiless request gets.
        if (size == 0) return "";

        JSONObject jo = new JSONObject();
        for (int i = 0; i < size; i++) {
            String key = body.name(i);
            String value = body.value(i);
            // Values that StringUtils.isJson accepts are nested as an object, or as an array if
            // object parsing fails, and are left out if both fail; for example, a=1 and b={"x":2}
            // give {"a":"1","b":{"x":2}}.
            if (StringUtils.isJson(value)) {
                try {
                    // 可能是 JSONObject
                    JSONObject subObj = new JSONObject(value);
                    jo.put(key, subObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.warn("log", "-->not JSONObject, is jsonarray");
                    try {
                        // 可能是 JSONArray
                        JSONArray subArr = new JSONArray(value);
                        jo.put(key, subArr);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Logger.warn("log", "-->Conversion error");
                    }
                }
            } else {
                try {
                    jo.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jo.toString();
    }

    // ==================== 签名 ====================

    /**
     * 计算请求签名
     *
     * @param key 通信密钥
     * @param nonce 随机字符串
     * @param data 请求体 JSON
     * @param timestamp 时间戳
     * @return 签名字符串
     */
    public static String sign(String key, String nonce, String data, String timestamp) {
        // Fields are joined in the order key, data, nonce, timestamp, which differs from the
        // parameter order; changing this order changes the digest.
        final int length = 4;
        String[] toSignArr = new String[length];
        toSignArr[0] = key;
        toSignArr[1] = data;
        toSignArr[2] = nonce;
        toSignArr[3] = timestamp;
        String toSign = SignHelper.join(toSignArr);
        return Encryptor.digest(toSign);
    }
}
