/*
 * Null-safe emptiness checks across strings, collections, maps and object arrays, plus list access
 * that returns null past the end.
 */
package app.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import util.StringUtils;

public class ValueUtils {

    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof String) {
            return StringUtils.isEmpty(o.toString());
        } else if (o instanceof Collection) {
            return ((Collection) o).size() == 0;
        } else if (o instanceof Map) {
            return ((Map) o).size() == 0;
        } else if (o instanceof Object[]) {
            // Primitive arrays are not Object[], so an empty int[] falls through and counts as not
            // empty.
            return ((Object[]) o).length == 0;
        }

        // Any other non-null object counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static <T> T getOrNull(List<T> list, int position) {
        if (list == null) {
            return null;
        }

        // A position at or past size gives null; only the upper bound is checked, so a negative
        // position goes straight to list.get.
        if (list.size() <= position) {
            return null;
        }
        return list.get(position);
    }
}
