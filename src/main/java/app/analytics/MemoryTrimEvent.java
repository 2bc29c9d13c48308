/*
 * Event holding a memory trim level, the previous trim level and total app memory, created with
 * type code 11 and no data map. buildPayload adds the three values to the base JSON and appends
 * the type's suffix, and send passes that string to EventUploader.
 */
package app.analytics;

import app.json.JsonException;
import app.json.JsonObject;

public class MemoryTrimEvent extends BaseEvent {

	public String level;
	public String levelLast;
	public String memAppTotal;

	public MemoryTrimEvent(String level, String levelLast, String memAppTotal) {
		super((byte) 11, null);
		this.level = level;
		this.levelLast = levelLast;
		this.memAppTotal = memAppTotal;
	}

	public String buildPayload() {
		JsonObject json = this.buildBaseJson();
		try {
			json.put("level", this.level);
			json.put("levelLast", this.levelLast);
			json.put("memAppTotal", this.memAppTotal);
		} catch (JsonException e) {
			e.printStackTrace();
		}

		// A JsonException still produces a payload containing the fields written before the
		// failure.
		String eventString = json.toString();
        return eventString + Constants.eventSuffix(eventType);
	}

	public static final MemoryTrimEvent create(String level, String levelLast, String memAppTotal) {
        return new MemoryTrimEvent(level, levelLast, memAppTotal);
    }

	public void send() {
		EventUploader.upload(this.buildPayload());
	}
}
