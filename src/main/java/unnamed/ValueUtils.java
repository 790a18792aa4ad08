/*
 * Equality in which two nulls are equal and null against a non-null value is not.
 */
package unnamed;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class ValueUtils {
    private ValueUtils() {}

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
