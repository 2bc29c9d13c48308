/*
 * Holds request parameters as a string map together with a charset (UTF-8 by default). HttpManager
 * encodes the map into the query string with that charset, or uses toFormBody to send it as a JSON
 * object string in POST and PUT bodies.
 */
package http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.json.JsonObject;

public class RequestParams {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public HashMap<String, String> params;

    public Charset charset;

    public RequestParams() {
        this.params = new HashMap<>();
        this.charset = DEFAULT_CHARSET;
    }


    // Serializes the parameters into the request body
    public String toFormBody() {
        String body = "";
        try {
            JsonObject writer = new JsonObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                writer.put(entry.getKey(), entry.getValue());
            }
            // If any put or toString throws, the exception is printed and the empty string is
            // returned, so an empty body is sent.
            body = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

}
