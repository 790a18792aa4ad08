package unnamed;

/**
 * What a failed operation reports.
 */
public interface FailureInfo {
}
