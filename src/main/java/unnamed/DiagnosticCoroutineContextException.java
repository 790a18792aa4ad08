package unnamed;

/**
 * Diagnostic attached to an uncaught coroutine exception: its message is the failed coroutine's
 * context, and it carries no stack trace of its own.
 */
public final class DiagnosticCoroutineContextException extends RuntimeException {
    public DiagnosticCoroutineContextException(DispatchContext context) {
        super(String.valueOf(context));
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
