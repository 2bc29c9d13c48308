/*
 * Builds the closing event of a transaction from its starting event and records status, reason and
 * elapsed time. send() serializes it with toJson and hands the string to StringUtils.enqueue.
 */
package app.analytics;

import app.json.JsonObject;
import app.json.JsonException;

import java.util.HashMap;

public class TransactionEvent extends BaseTransactionEvent {

	public byte status;
	public long trDuration = 0;
	public String reason = "";

	public TransactionEvent(BaseTransactionEvent base, byte status, String reason, HashMap<String, Object> eInfo) {
		// Keeps the base transaction's name and id but always uses 5.
		super(base.transactionId, base.trName, (byte) 5, eInfo);
		this.status = status;
		// an empty reason is reported as "NA"
		if (reason == null || reason.length() == 0) {
			this.reason = "NA";
		} else {
			this.reason = reason;
		}
		// The duration is this event's timestamp minus the base event's. A base at 1000 and this
		// at 1750 gives 750.
		this.trDuration = this.timestamp - base.timestamp;
	}

	public void addTransactions(final JsonObject jWriter) {
		try {
			jWriter.put("transactions", buildDefault());
		} catch (final JsonException e) {
			e.printStackTrace();
		}
	}

	public void send() {
		final String json = toJson();
		if (json != null) {
			StringUtils.enqueue(json);
		}
	}

	public String toJson() {
		final JsonObject w = build();
		try {

			// The status byte is written as its name from StatusCodes.
			w.put("status", StatusCodes.statusName(status));

			w.put("reason", reason);

			w.put("tr_duration", trDuration);

			addTransactions(w);
		} catch (final JsonException e) {
			e.printStackTrace();
		}
		return w.toString() + Constants.eventSuffix((byte) 5);
	}
}
