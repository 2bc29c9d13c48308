package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    public static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Returns null for null, empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Re-reads an already parsed list (such as a Gson list inside a raw payload) as a list of the
     * given class.
     */
    public static <T> List<T> fromJsonList(Object list, Class<T> cls) {
        return gson.fromJson(gson.toJsonTree(list), TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * Re-reads an already parsed value (such as a Gson map) as the given class.
     */
    public static <T> T convert(Object obj, Class<T> cls) {
        return gson.fromJson(gson.toJsonTree(obj), cls);
    }
}
