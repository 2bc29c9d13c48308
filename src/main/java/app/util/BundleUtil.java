/*
 * Reads loosely typed values out of Bundles, Intents and maps of Serializables and coerces them to
 * String, int or Boolean. Every lookup tolerates a null container and routes the raw value through
 * toStringValue, parseInt1 or parseBoolean1, which accept boxed types, strings and Gson
 * JsonPrimitive values. Failed int conversions and unrecognised Boolean values fall back to a
 * default instead of throwing.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Map;

public class BundleUtil {
    public static int getInt(Bundle bundle, String key) {
        // Missing or unparseable values read as 0.
        return getInt(bundle, key, 0);
    }

    public static String getStringExtra(Intent intent, String key) {
        // A null intent or missing extras give an empty string, not null.
        return getString(intent != null ? intent.getExtras() : null, key);
    }

    public static String getString(Bundle bundle, String key) {
        // bundle.get accepts any stored type, which toStringValue then stringifies.
        return toStringValue(bundle != null ? bundle.get(key) : null);
    }

    public static String getString(Map<String, ? extends Serializable> map, String key) {
        return toStringValue(map != null ? map.get(key) : null);
    }

    public static int getInt(Bundle bundle, String key, int defValue) {
        // getSerializable returns boxed Integer, Long and String extras alike, which parseInt1
        // then coerces; for example a String "42" gives 42, while "4x" gives defValue.
        Integer value = parseInt1(bundle != null ? bundle.getSerializable(key) : null);
        return value != null ? value : defValue;
    }

    public static int getInt(Map<String, ? extends Serializable> map, String key, int defValue) {
        if (map == null) {
            return defValue;
        }
        Integer value = parseInt1(map.get(key));
        return value != null ? value : defValue;
    }

    public static boolean getBooleanOrFalse(Map<String, ? extends Serializable> map, String key) {
        Boolean b = getBoolean(map, key);
        // A null result, meaning missing or unrecognised, becomes false; "TRUE" gives true through
        // the case-insensitive match.
        return b != null ? b : false;
    }

    public static Boolean getBoolean(final Map<String, ? extends Serializable> map, final String key) {
        if (map == null) {
            return null;
        }
        try {
            // With a null default, unrecognised values such as "yes" or an Integer 1 come back as
            // null.
            return parseBoolean1(map.get(key), null);
        } catch (Throwable th) {
            new StringBuilder().append("getBool: read \" + key + \" in bundle:").append(th);
        }
        return null;
    }

    public static String toStringValue(Object obj) {
        if (obj == null) {
            return "";
        }
        String value = "";
        if (obj instanceof JsonPrimitive) {
            // getAsString gives a JSON string's content without the surrounding quotes, and
            // numbers or booleans in text form.
            value = ((JsonPrimitive) obj).getAsString();
        } else {
            value = String.valueOf(obj);
        }
        return value;
    }

    public static Integer parseInt1(Object obj) {
        // Returns null instead of throwing: each branch's exception is caught, and a type not
        // listed here, such as Boolean, leaves value null.
        Integer value = null;
        try {
            if (obj instanceof Integer) {
                value = (Integer) obj;
            } else if (obj instanceof String) {
                value = Integer.parseInt((String) obj);
            } else if (obj instanceof Long) {
                Long i = (Long) obj;
                int intValue = i.intValue();
                // Narrowing check: 3000000000L casts to -1294967296, which differs from the
                // original, so the throw sends control to the catch and the result is null.
                if (intValue != i) {
                    throw new Exception(i + " is overflow");
                }
                value = intValue;
            } else if (obj instanceof Number) {
                // Other Numbers go through their text, so a Short 7 gives 7, but a Double 3.0
                // prints "3.0", fails parseInt and yields null.
                value = Integer.parseInt(obj.toString());
            } else if (obj instanceof JsonPrimitive) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
                if (jsonPrimitive.isNumber()) {
                    // The Gson number is fed back into parseInt1 so it lands in the Integer, Long
                    // or general Number branch above.
                    value = parseInt1(jsonPrimitive.getAsNumber());
                } else if (jsonPrimitive.isString()) {
                    value = Integer.parseInt(jsonPrimitive.getAsString());
                }
            }
        } catch (Throwable th) {
            new StringBuilder().append("parseInt ").append(obj);
        }
        return value;
    }

    public static Boolean parseBoolean1(Object obj, Boolean defaultValue) {
        // Only a Boolean, the strings "true" and "false" in any case, and a JsonPrimitive are
        // recognised; anything else, including null, returns defaultValue.
        Boolean value = defaultValue;
        if (obj instanceof Boolean) {
            value = (Boolean) obj;
        } else if (obj instanceof String) {
            String str = (String) obj;
            if ("true".equalsIgnoreCase(str)) {
                value = Boolean.TRUE;
            } else if ("false".equalsIgnoreCase(str)) {
                value = Boolean.FALSE;
            }
        } else if (obj instanceof JsonPrimitive) {
            value = ((JsonPrimitive) obj).getAsBoolean();
        }
        return value;
    }
}
