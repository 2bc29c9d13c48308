/*
 * Gathers null-tolerant string helpers. The parsing helpers return null or a caller's default
 * instead of throwing, and both JSON checks build on parseJson.
 */
package util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Random;

public class StringUtils {

    public static final Random random = new Random();

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for a JSON object or array; a bare JSON value such as a number counts as plain text.
     */
    public static boolean isJson(String s) {
        JsonElement element = parseJson(s);
        return element != null && (element.isJsonObject() || element.isJsonArray());
    }

    public static boolean isJsonObject(String s) {
        JsonElement element = parseJson(s);
        return element != null && element.isJsonObject();
    }

    public static JsonElement parseJson(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            // Text that is not valid JSON makes Gson throw a JsonParseException, which becomes
            // null.
            return JsonParser.parseString(s);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static int parseIntOrDefault(String s, int defValue) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; null or non-numeric input
            // gives defValue.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    /**
     * Both bounds are included.
     */
    public static int randomInt(int min, int max) {
        // Example: min 3 and max 5 call nextInt(3), so the result is 3, 4 or 5.
        return min + random.nextInt(max - min + 1);
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static String truncate(String s, int maxLength) {
        // Keeps the first maxLength chars; for example, "hello" with 3 gives "hel".
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }
}
