/*
 * Five log severities, declared in order from Verbose to Error.
 */
package app.analytics;

public enum LogLevel2 {
	Verbose,
	Debug,
	Info,
	Warning,
	Error;

	private LogLevel2() {
	}
}
