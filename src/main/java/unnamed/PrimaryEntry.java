package unnamed;

/**
 * The first entry an iteration holds.
 */
public interface PrimaryEntry {
}
