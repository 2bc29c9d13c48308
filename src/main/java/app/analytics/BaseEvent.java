package app.analytics;

import org.json.JSONObject;

import java.util.HashMap;

import app.json.JsonException;
import app.json.JsonObject;

public abstract class BaseEvent {
    public String eventName;
    public String eventKey;
    public long timestamp;
    public byte eventType;
    public HashMap<String, Object> data;

    public BaseEvent(byte eventType, HashMap<String, Object> data) {
        this.eventType = eventType;
        this.data = data;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * The type, the creation time and any data map. If a put fails, it is printed and the partly
     * filled json is still returned.
     */
    public JsonObject buildBaseJson() {
        JsonObject json = new JsonObject();
        try {
            json.put("type", eventType);
            json.put("timestamp", timestamp);
            if (data != null) {
                json.put("data", new JSONObject(data));
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return json;
    }
}
