package unnamed;

/**
 * The second entry an iteration holds.
 */
public interface SecondaryEntry {
}
