package unnamed;

/**
 * An entry with default settings.
 */
public final class DefaultEntry {
}
