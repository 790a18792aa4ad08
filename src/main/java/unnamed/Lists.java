package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List builders and index checks.
 */
public final class Lists {
    private Lists() {}

    /** An immutable list of the elements, in order. */
    @SafeVarargs
    public static <T> List<T> ofArray(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /** An immutable one-element list; the element may be null. */
    public static <T> List<T> ofNullable(T element) {
        return Collections.singletonList(element);
    }

    public static void throwOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
