package unnamed;

/**
 * Where a job runs.
 */
public interface EntryContext {
}
