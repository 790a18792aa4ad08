/*
 * Guards that throw IllegalStateException when a GL renderer is used in the wrong initialization
 * state or off its thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State checks of a GlRenderer.
 */
public final class GlChecks {
    private GlChecks() {}

    public static void checkInitialized(AtomicBoolean initialized, boolean expected) {
        // expected true requires initialized, and false requires not yet initialized; the message
        // names which check failed.
        if (initialized.get() != expected) {
            throw new IllegalStateException(expected ? "GlRenderer is not initialized." : "GlRenderer is already initialized.");
        }
    }

    public static void checkThread(Thread glThread) {
        // Compares thread identity with the recorded GL thread, so a null glThread always throws.
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
