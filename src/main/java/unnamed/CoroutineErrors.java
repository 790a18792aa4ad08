/*
 * Reports an uncaught coroutine exception to each registered platform handler and then to the
 * current thread's uncaught-exception handler. Every failure raised while handling or reporting is
 * caught, so one failing handler does not stop the later ones or the final report.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class CoroutineErrors {

    /**
     * Every handler in CoroutineExceptionHandlers.platformExceptionHandlers is tried; one that throws is reported to the thread's uncaught handler
     * and the loop goes on. The exception is then passed to the current thread's handler, and
     * errors there are ignored.
     */
    public static final void dispatchUncaught(DispatchContext context, Throwable exception) {
        Iterator<CoroutineExceptionHandler> iterator = CoroutineExceptionHandlers.platformExceptionHandlers.iterator();
        while (iterator.hasNext()) {
            CoroutineExceptionHandler exceptionHandler = iterator.next();
            try {
                exceptionHandler.handleException(exception);
            }
            catch (Throwable handlerError) {
                Throwable reported;
                // When a handler rethrows the same exception, it is reported unwrapped. Any other
                // handler error becomes the cause of a new RuntimeException that carries the
                // original exception as suppressed.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ThrowableUtils.addSuppressed(reported, exception);
                }

                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtHandler = thread.getUncaughtExceptionHandler();

                try {
                    uncaughtHandler.uncaughtException(thread, reported);
                }
                catch (Throwable ignored) {
                    continue;
                }
            }
        }

        try {
            // The context is attached to the exception as a suppressed diagnostic, so the thread
            // handler's report shows it. A failure while attaching is dropped so that the report
            // still happens.
            ThrowableUtils.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        }
        catch (Throwable ignored) {

        }

        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler currentHandler = currentThread.getUncaughtExceptionHandler();
        try {
            currentHandler.uncaughtException(currentThread, exception);
        }
        catch (Throwable ignored) {

        }
    }
}
