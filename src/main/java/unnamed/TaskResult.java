package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A Play services task: completes once, with a result, an exception, or cancelled.
 */
public class TaskResult {
    public volatile boolean canceled;
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Runnable> onComplete = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * When this task completes, runs the continuation on the executor and completes the returned
     * task like the task the continuation returns (or with its plain value, or its failure).
     */
    public TaskResult continueWithTask(Executor executor, TaskContinuation continuation) {
        TaskResult next = new TaskResult();
        whenComplete(() -> executor.execute(() -> {
            try {
                Object value = continuation.then(this);
                if (value instanceof TaskResult task) {
                    task.whenComplete(() -> next.completeLike(task));
                } else {
                    next.complete(value, null, false);
                }
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        }));
        return next;
    }

    synchronized void whenComplete(Runnable action) {
        if (!complete) {
            onComplete.add(action);
            return;
        }
        action.run();
    }

    /** Completes this task once; returns false when it was already complete. */
    boolean complete(Object value, Exception failure, boolean cancel) {
        ArrayList<Runnable> actions;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            canceled = cancel;
            actions = new ArrayList<>(onComplete);
            onComplete.clear();
            notifyAll();
        }
        for (Runnable action : actions) {
            action.run();
        }
        return true;
    }

    private void completeLike(TaskResult task) {
        synchronized (task) {
            complete(task.result, task.exception, task.canceled);
        }
    }

    synchronized void awaitCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }
}
