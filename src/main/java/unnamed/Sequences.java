/*
 * Copies any iterable into a new ArrayList in iteration order; an empty sequence gives an empty
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence operations.
 */
public final class Sequences {
    private Sequences() {}

    public static List toList(Iterable<?> sequence) {
        List list = new ArrayList();
        for (Object item : sequence) {
            list.add(item);
        }
        return list;
    }
}
