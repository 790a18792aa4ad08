package unnamed;

import android.text.TextUtils;

/**
 * Argument checks of the Play services value classes.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {}

    /** Returns value, or throws IllegalArgumentException when it is null or empty. */
    public static String requireValid(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
