/*
 * Builds debug strings of the form SimpleName{a=1, b=2}: of() wraps a non-null target, add()
 * appends name=value entries after passing them through Part.normalize, and toString joins them in
 * insertion order.
 */
package app.describe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Describer {
    public static Builder of(Object obj) {
        return new Builder(obj);
    }

    public static final class Builder {
        public Object target;
        public List<String> parts;

        public Builder(Object obj) {
            // A null target fails here with the message "null reference", before any entry can be
            // added.
            Objects.requireNonNull(obj, "null reference");
            this.target = obj;
            parts = new ArrayList<>();
        }

        public final Builder add(String name, Object value) {
            String s = name + "=" + value;
            parts.add(Part.normalize(s));
            return this;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(target.getClass().getSimpleName()).append('{');
            int size = parts.size();
            for (int i = 0; i < size; i++) {
                String part = parts.get(i);
                sb.append(part);
                // The separator goes only between entries, so a builder with no entries prints
                // SimpleName{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }

    public static boolean equal(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and a single null is not.
        return (a == b) || (a != null && a.equals(b));
    }
}
