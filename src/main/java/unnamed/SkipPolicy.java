package unnamed;

/**
 * Decides whether a handle is skipped.
 */
public interface SkipPolicy {
    boolean shouldSkip(Handle handle);
}
