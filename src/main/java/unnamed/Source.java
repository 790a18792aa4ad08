package unnamed;

/**
 * What a Converter converts from.
 */
public interface Source {
}
