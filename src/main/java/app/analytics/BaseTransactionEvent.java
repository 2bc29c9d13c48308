/*
 * Adds a transaction id and name to an event's JSON. build starts from the base JSON of BaseEvent
 * and buildDefault from an empty object, and both pass the result through applyFields.
 */
package app.analytics;

import java.util.HashMap;

import app.json.JsonException;
import app.json.JsonObject;

public abstract class BaseTransactionEvent extends BaseEvent {
    public String transactionId;
    public String trName;

    public BaseTransactionEvent(String transactionId, String trName, byte tType, HashMap<String, Object> dataMap) {
        super(tType, dataMap);
        this.transactionId = transactionId;
        this.trName = trName;
    }

    /**
     * Writes tr_name and transaction_id into the given object and returns that same object; on a
     * JsonException the trace is printed and the partly filled object is still returned.
     */
    public JsonObject applyFields(JsonObject json) {
        try {
            json.put("tr_name", this.trName);
            json.put("transaction_id", this.transactionId);
        } catch (JsonException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JsonObject build() {
        return this.applyFields(this.buildBaseJson());
    }

    public JsonObject buildDefault() {
        return this.applyFields(new JsonObject());
    }
}
