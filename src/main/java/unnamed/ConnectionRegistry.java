package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The open connections; read and changed under lock.
 */
public final class ConnectionRegistry {
    public final Object lock = new Object();
    public final Set<Connection> connections = new LinkedHashSet<>();
}
