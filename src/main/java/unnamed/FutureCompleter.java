package unnamed;

/**
 * Completes one CompleterFuture from the code that produces its result; tag names the work for
 * logs.
 */
public final class FutureCompleter {
    public CompleterFuture future;
    public Object tag;
    public CancelFuture cancellationFuture;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setFailure(error);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
