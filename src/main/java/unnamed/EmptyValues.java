/*
 * Holds a shared empty list and empty map, both immutable; the class cannot be instantiated.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shared immutable empty values.
 */
public final class EmptyValues {
    public static final List LIST = Collections.emptyList();

    private EmptyValues() {}

    public static final Map MAP = Collections.emptyMap();
}
