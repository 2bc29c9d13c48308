/*
 * Reads and writes DeviceKey entries in the private device_store preferences file of the
 * application context. get looks one entry up by name, and put writes a batch of keys through a
 * single editor.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravano.platform.base.BaseApplication;

/**
 * The app's own key-value store on the device, kept in SharedPreferences.
 */
public class DeviceKeyStore {

    public static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("device_store", Context.MODE_PRIVATE);
    }

    /**
     * Returns the key's default value when nothing is stored under it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(DeviceKey<T> key) {
        // Reading through getAll returns the stored object as it is, so the stored type rather
        // than T decides what comes back.
        Object value = preferences().getAll().get(key.name);
        return value != null ? (T) value : key.defaultValue;
    }

    public static void put(DeviceKey<?>... keys) {
        SharedPreferences.Editor editor = preferences().edit();
        for (DeviceKey<?> key : keys) {
            if (key.value == null) {
                editor.remove(key.name);
            } else if (key.value instanceof Boolean) {
                editor.putBoolean(key.name, (Boolean) key.value);
            } else if (key.value instanceof Integer) {
                editor.putInt(key.name, (Integer) key.value);
            } else {
                editor.putString(key.name, key.value.toString());
            }
        }
        // apply writes the whole batch at once without blocking the caller.
        editor.apply();
    }
}
