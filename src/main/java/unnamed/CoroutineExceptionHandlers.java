package unnamed;

import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered uncaught-exception handlers: those listed as CoroutineExceptionHandler services on the class path, then
 * any added at run time.
 */
public final class CoroutineExceptionHandlers {
    public static final List<CoroutineExceptionHandler> platformExceptionHandlers = new CopyOnWriteArrayList<>();

    static {
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            platformExceptionHandlers.add(handler);
        }
    }

    private CoroutineExceptionHandlers() {
    }
}
