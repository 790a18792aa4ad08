/*
 * Holds one shared empty, immutable set; the class cannot be instantiated.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Shared immutable values.
 */
public final class Constants {
    private Constants() {}

    public static final Set EMPTY_SET = Collections.emptySet();
}
