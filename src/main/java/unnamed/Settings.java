package unnamed;

/**
 * Options for a conversion.
 */
public interface Settings {
}
