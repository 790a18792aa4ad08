package unnamed;

/**
 * What a completed operation reports.
 */
public interface CompletionInfo {
}
