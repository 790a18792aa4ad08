package unnamed;

/**
 * Told how a background load ended.
 */
public abstract class TaskCallback {
    public abstract void onError(Throwable error);

    public abstract void onSuccess(BackDispatcher result);
}
