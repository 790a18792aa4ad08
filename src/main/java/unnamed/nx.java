package unnamed;

import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered uncaught-exception handlers: those listed as p3 services on the class path, then
 * any added at run time.
 */
public final class nx {
    public static final List<p3> a = new CopyOnWriteArrayList<>();

    static {
        for (p3 handler : ServiceLoader.load(p3.class, p3.class.getClassLoader())) {
            a.add(handler);
        }
    }

    private nx() {
    }
}
