package app.analytics;

/**
 * What a successful send hands to TrimEventCallback.onSuccess.
 */
public class NetSenderResult {
}
