/*
 * Event with null transaction id, name and info, and type byte 0.
 */
package app.analytics;

public class DefaultEvent extends BaseTransactionEvent {
	

	protected DefaultEvent() {
		super(null, null, (byte) 0, null);
	}


	
}
