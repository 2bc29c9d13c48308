/*
 * Defines typed keys for DeviceKeyStore. Each factory returns a new key holding the stored name
 * and the default that get falls back to. withValue sets the value to write on that same object
 * and returns it, so a key can be built and passed to put in one expression.
 */
package storage;

/**
 * A typed key of the device store (DeviceKeyStore). withValue gives the key the value that
 * DeviceKeyStore.put writes; a null value removes the entry.
 */
public class DeviceKey<T> {

    public final String name;
    public final T defaultValue;
    /**
     * Only put reads this; get ignores it and reads the stored entry by name.
     */
    public T value;

    public DeviceKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Each factory call builds a new key, so a value set on one call's key is not seen through
     * another call's key.
     */
    public static DeviceKey<String> deviceId() {
        return new DeviceKey<>("deviceId", null);
    }

    public static DeviceKey<String> adId() {
        return new DeviceKey<>("adId", null);
    }

    public static DeviceKey<String> language() {
        return new DeviceKey<>("language", null);
    }

    public static DeviceKey<String> initInfo() {
        return new DeviceKey<>("initInfo", null);
    }

    public static DeviceKey<String> loginInfo() {
        return new DeviceKey<>("loginInfo", null);
    }

    public static DeviceKey<String> userInfo() {
        return new DeviceKey<>("userInfo", null);
    }

    public static DeviceKey<String> locale() {
        return new DeviceKey<>("locale", null);
    }

    public static DeviceKey<String> imId() {
        return new DeviceKey<>("imId", null);
    }

    public static DeviceKey<String> imToken() {
        return new DeviceKey<>("imToken", null);
    }

    public static DeviceKey<String> videoCallKey() {
        // The stored name is videoCall, so entries written under that name are the ones this key
        // reads and writes.
        return new DeviceKey<>("videoCall", null);
    }

    public static DeviceKey<String> callRecordsInfo() {
        return new DeviceKey<>("callRecordsInfo", null);
    }

    public static DeviceKey<String> callState() {
        return new DeviceKey<>("callState", null);
    }

    public static DeviceKey<Boolean> notifyTipShown() {
        return new DeviceKey<>("notifyTipShown", false);
    }

    public static DeviceKey<Boolean> agreementKey() {
        return new DeviceKey<>("agreement", false);
    }

    public static DeviceKey<Integer> loginTypeKey() {
        return new DeviceKey<>("loginType", 0);
    }

    public DeviceKey<T> withValue(T value) {
        this.value = value;
        return this;
    }
}
