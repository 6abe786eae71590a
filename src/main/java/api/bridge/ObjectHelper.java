/*
 * Provides static helpers for null-tolerant equality, array hashing and building toString text of
 * the form SimpleName{a=1, b=2}.
 */
package api.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectHelper {
    public static boolean equal(Object a, Object b) {
        // True when both are the same reference, including both null; with a null a and a non-null
        // b it returns false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static int arrayHash(Object[] a) {
        return Arrays.hashCode(a);
    }

    public static ToStringBuilder toStringHelper(Object self) {
        return new ToStringBuilder(self);
    }

    public static final class ToStringBuilder {
        private final Object target;
        private final List<String> fields;

        private ToStringBuilder(Object target) {
            this.target = Preconditions.checkNotNull(target);
            this.fields = new ArrayList<>();
        }

        public ToStringBuilder add(String name, Object value) {
            // Each entry is stored already formatted as name=value, and a null value prints as
            // null.
            fields.add(Preconditions.checkNotEmpty(name) + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // 120 is only the initial capacity; longer output grows the buffer.
            StringBuffer builder = new StringBuffer(120);
            builder.append(target.getClass().getSimpleName());
            builder.append('{');
            int size = fields.size();
            int i = 0;
            // Joins every entry but the last with a comma and space, then appends the last alone.
            // With no fields, size - 1 is -1, so both the loop and the if are skipped and the
            // result is Foo{}. With two fields the result is Foo{a=1, b=2}.
            for (; i < size - 1; i++) {
                builder.append(fields.get(i)).append(", ");
            }
            if (i == size - 1) {
                builder.append(fields.get(i));
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
