/*
 * Holds plain settings values that nothing here reads or checks.
 */
package app.analytics;

public class ClientSettings {
    public String name, value;
    public Boolean enabled;
    public Integer versionCode, timeoutSeconds, maxRetries;
}
