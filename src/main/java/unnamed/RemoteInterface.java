package unnamed;

/**
 * Marks a proxy for a Play services binder interface.
 */
public interface RemoteInterface {
}
