package app.json;

/**
 * A JSON text that does not parse, or a value or key that JsonObject can not hold.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
