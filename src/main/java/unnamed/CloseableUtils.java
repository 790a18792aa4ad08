package unnamed;

import java.io.Closeable;

/**
 * Closing after a block.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /**
     * Closes closeable after a block failed with cause; a failure to close is added to cause's
     * suppressed exceptions instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            ThrowableUtils.addSuppressed(cause, closeFailure);
        }
    }
}
