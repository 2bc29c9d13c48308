package app.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;

/**
 * JSON对象数据
 * A JSON object text kept as its members, so Gson writes it back as the same object
 */
public class JsonData extends LinkedHashMap<String, JsonElement> {

    public JsonData(String json) {
        putAll(JsonParser.parseString(json).getAsJsonObject().asMap());
    }
}
