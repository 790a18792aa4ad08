package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Shared immutable empty values.
 */
public final class EmptyValues {
    public static final List LIST = Collections.emptyList();

    private EmptyValues() {}
}
