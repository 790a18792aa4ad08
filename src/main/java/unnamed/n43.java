package unnamed;

import java.io.Closeable;

/**
 * Closing after a block.
 */
public final class n43 {
    private n43() {
    }

    /**
     * Closes closeable after a block failed with cause; a failure to close is added to cause's
     * suppressed exceptions instead of replacing it.
     */
    public static void a(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            m83.a(cause, closeFailure);
        }
    }
}
