package unnamed;

/**
 * Listener a Play services client is created with (connected or connection failed).
 */
public interface ConnectionListener {
}
