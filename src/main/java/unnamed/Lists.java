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
    public static <T> List<T> listOf(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    public static void throwOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List ofArray(Object... elements) {
        return listOf(elements);
    }

    /** A one-element list; the element may be null. */
    public static List ofNullable(Object element) {
        return Collections.singletonList(element);
    }

    /** An immutable list holding only the element. */
    public static <T> List<T> singleton(T element) {
        return Collections.singletonList(element);
    }
}
