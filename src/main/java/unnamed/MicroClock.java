package unnamed;

/**
 * A clock in microseconds: monotonic time, and time since boot including deep sleep.
 */
public interface MicroClock {
    long nowMicros();

    long getElapsedMicros();
}
