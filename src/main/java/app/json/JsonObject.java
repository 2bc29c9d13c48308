package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object kept in an org.json JSONObject; its errors are thrown as JsonException.
 */
public class JsonObject {

    public JSONObject json;

    public JsonObject() {
        json = new JSONObject();
    }

    public JsonObject(String source) throws JsonException {
        try {
            json = new JSONObject(source);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /**
     * A nested JsonObject is stored as its JSONObject, so toString writes it as an object. A null
     * value removes the key.
     */
    public void put(String key, Object value) throws JsonException {
        try {
            json.put(key, value instanceof JsonObject ? ((JsonObject) value).json : value);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public int getInt(String key) throws JsonException {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
