package unnamed;

/**
 * A configuration.
 */
public interface rp0 {
}
