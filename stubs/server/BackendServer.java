// Stands in for the app's backend server: a small HTTP server on localhost that answers the app's
// API with the {code, msg, data} envelope, from the state Backend keeps. It reads the transport the
// app's HeaderInterceptor writes: the RSA-encrypted AES key in the `key` header (the key pair of the
// settings vchat.api.publicKey / vchat.api.privateKey, see AppState), the Base64 AES body, and the
// `sign` header (SHA-256 of key + body + nonce + timestamp), which must match; it answers encrypted
// with a fresh key in its own `key` header. Requests with `debugEnabled: 1` (multipart uploads,
// debug mode), the stats upload and the APM events (/apm/) come and go plain; it prints the events
// it keeps. It also serves the H5 pages, images, gift animations (.svga) and uploaded files that
// its URLs point at.
// Start: `BackendServer.main(port)` (default 18080, the app's default vchat.api.url), or in-process
// `BackendServer.start(0)`, which returns the bound port, and `stop()`. The fixed data is read from
// the file of the setting vchat.backend.data (default stubs/server/backend-data.json).
package server;

import app.crypto.Encryptor;
import app.crypto.config.AppState;
import app.sign.SignHelper;
import asymmetric.KeyCipher;
import asymmetric.KeyType;
import codec.Codec;
import random.RandomUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    public static final String STATS_PATH = "/api/v1/stats/upload";
    public static final String UPLOAD_PATH = "/api/v1/common/file/upload";
    /** The APM collector (app.analytics): one JSON event a line. */
    public static final String APM_PATH = "/apm/";
    /** The picture every /img/ address shows: a 1x1 PNG. */
    public static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The animation every .svga address plays: an SVGA 2.x movie (zlib-deflated MovieEntity) of 20 frames at 20 fps. */
    public static final byte[] SVGA = deflate(new byte[]{0x12, 0x04, 0x18, 20, 0x20, 20});

    /**
     * Every H5 page's script: it answers the app's jsCall handler ("/intercept": the page keeps the
     * back key), takes the bridge's answers, and on load puts its title in the title bar.
     */
    public static final String PAGE_SCRIPT = "<script>var answers = {}, calls = 0;"
            + "window._vbridgeCallback = function (id, value) { (answers[id] || function () {})(value); };"
            + "function bridge(method, data, done) { answers[++calls] = done; return _vbridge.call(method, data, calls); }"
            + "window.jsCall = function (path) { return path == '/intercept' ? 'true' : 'ok'; };"
            + "bridge('call', '/setTitleBar?title=' + encodeURIComponent(document.title));</script>";

    /**
     * The recharge page's script: it asks the app for the prices of the goods (/goodsPurchase), shows
     * a button for each, and buys one on a click (/googlePay with a new order id and its sku).
     */
    public static final String RECHARGE_SCRIPT = "<script>bridge('call', '/goodsPurchase?skuList=%s', function (goods) {"
            + "(JSON.parse(goods).data || []).forEach(function (p) { var b = document.body.appendChild(document.createElement('button'));"
            + "b.textContent = p.title + ' ' + p.price; b.onclick = function () { bridge('call', '/googlePay?payType=google&params='"
            + " + encodeURIComponent(JSON.stringify({orderID: 'R' + Date.now(), sku: p.productId})), function (r) {"
            + "b.textContent = p.title + ' ' + p.price + (JSON.parse(r).code == '0' ? ': paid' : ': not paid'); }); }; }); });</script>";

    public static HttpServer server;
    public static Backend backend;
    public static final Gson gson = new Gson();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts a server with fresh state on the port (0: a free one) and returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        String base = "http://127.0.0.1:" + bound;
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("vchat.backend.data", "stubs/server/backend-data.json"))),
                StandardCharsets.UTF_8);
        backend = new Backend(JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject(), base);
        server.createContext("/", BackendServer::handle);
        server.start();
        return bound;
    }

    /** The product ids of the goods the server sells. */
    public static List<String> goods() {
        List<String> ids = new ArrayList<>();
        backend.data.getAsJsonArray("goods").forEach(g -> ids.add(g.getAsJsonObject().get("productId").getAsString()));
        return ids;
    }

    public static byte[] deflate(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(out)) {
            zip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static synchronized void stop() {
        server.stop(0);
        backend.timer.shutdownNow();
    }

    public static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/h5/")) {
                String title = backend.data.getAsJsonObject("pages").has(path.substring(4))
                        ? backend.data.getAsJsonObject("pages").get(path.substring(4)).getAsString() : null;
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + exchange.getRequestURI() + "</p>" + PAGE_SCRIPT
                        + (path.equals("/h5/recharge") ? String.format(RECHARGE_SCRIPT, String.join(",", goods())) : "") + "</body></html>";
                send(exchange, title == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".svga")) {
                send(exchange, 200, "application/octet-stream", SVGA);
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", IMAGE);
            } else if (path.startsWith("/files/")) {
                Object[] file = backend.files.get(path.substring(7));
                send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : (String) file[0], file == null ? new byte[0] : (byte[]) file[1]);
            } else if (path.equals(APM_PATH)) {
                String events = new String(request, StandardCharsets.UTF_8);
                synchronized (backend) {
                    for (String event : events.split("\n")) backend.apm.add(JsonParser.parseString(event));
                }
                System.out.println("backend: " + path + " <- " + events.trim());
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                api(exchange, path, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void api(HttpExchange exchange, String path, byte[] request) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        boolean plain = "1".equals(headers.getFirst("debugEnabled")) || STATS_PATH.equals(path);
        Map<String, Object> envelope;
        String data = new String(request, StandardCharsets.UTF_8);
        String key = headers.getFirst("key");
        if (!plain && !Encryptor.digest(SignHelper.join(new String[]{key, data, headers.getFirst("nonce"), headers.getFirst("timestamp")}))
                .equals(headers.getFirst("sign"))) {
            envelope = Backend.map("code", 403, "msg", "Bad signature");
            plain = true;
        } else {
            try {
                Object answer;
                if (STATS_PATH.equals(path)) {
                    synchronized (backend) {
                        backend.stats.add(JsonParser.parseString(data));
                    }
                    answer = null;
                } else if (UPLOAD_PATH.equals(path)) {
                    answer = upload(headers, request);
                } else {
                    if (!plain) {
                        String aesKey = new String(new KeyCipher(AppState.uid, null).decrypt(Codec.decode(key), KeyType.PrivateKey),
                                StandardCharsets.UTF_8);
                        data = symmetric.Encryptor.of(aesKey.getBytes()).decrypt(Codec.decode(data));
                    }
                    JsonObject body = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
                    answer = backend.answer(path, headers.getFirst("token"), body, headers);
                }
                envelope = Backend.map("code", 200, "msg", "success", "data", answer == null ? new JsonObject() : answer);
            } catch (Backend.ApiError e) {
                envelope = Backend.map("code", e.code, "msg", e.getMessage());
            }
        }
        String json = gson.toJson(envelope);
        System.out.println("backend: " + path + " -> " + envelope.get("code") + (STATS_PATH.equals(path) ? " " + data : ""));
        if (!plain) {
            String aesKey = RandomUtil.randomString(32);
            exchange.getResponseHeaders().add("key", Codec.encode(new KeyCipher(null, AppState.token).encrypt(aesKey, KeyType.PublicKey)));
            json = Codec.encode(symmetric.Encryptor.of(aesKey.getBytes()).encrypt(json));
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Keeps each file part of a multipart upload and answers their addresses (FileInfo).
     */
    public static Object upload(Headers headers, byte[] request) {
        synchronized (backend) {
            if (backend.tokens.get(headers.getFirst("token")) == null) throw new Backend.ApiError(6001, "Please log in");
            String type = headers.getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            List<Object> files = new ArrayList<>();
            for (String part : new String(request, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher contentType = Pattern.compile("(?i)content-type: *(\\S+)").matcher(part);
                if (split < 0 || !part.substring(0, split).contains("filename=")) continue;
                String id = String.valueOf(++backend.seq);
                backend.files.put(id, new Object[]{contentType.find() && contentType.start() < split ? contentType.group(1) : "image/jpeg",
                        part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)});
                files.add(Backend.map("url", backend.base + "/files/" + id));
            }
            return files;
        }
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
