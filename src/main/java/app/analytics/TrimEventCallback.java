/*
 * Callback for the outcome of a send: an exception, a successful result, or a cancel with its
 * response.
 */
package app.analytics;

public interface TrimEventCallback {
	void onError(Exception e);

	void onSuccess(NetSenderResult result);

	void onCancel(NetSenderResponse response);
}
