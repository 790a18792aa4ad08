package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A job that finishes once, with a value or an OutcomeFailure failure; those waiting for it are resumed then.
 */
public abstract class EntryBase {
    /** Returned by resolveResult while the job runs: the holder is resumed once it finishes. */
    public static final Object SUSPENDED = new Object();

    public final EntryContext context;
    public final boolean active;
    private final List<ResultHolder> waiting = new ArrayList<>();
    private boolean done;
    private Object result;

    public EntryBase(EntryContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    /** Finishes the job; later calls change nothing. */
    public void complete(Object outcome) {
        List<ResultHolder> resumed;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = outcome;
            resumed = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ResultHolder holder : resumed) {
            holder.resumeWith(outcome);
        }
    }

    /** Resumes holder with the outcome, now if the job has finished, else when it does. */
    public void whenDone(ResultHolder holder) {
        synchronized (this) {
            if (!done) {
                waiting.add(holder);
                return;
            }
        }
        holder.resumeWith(result);
    }

    /** The value once finished (a failure is thrown), else SUSPENDED with holder waiting. */
    public Object resolveResult(ResultHolder holder) {
        synchronized (this) {
            if (!done) {
                waiting.add(holder);
                return SUSPENDED;
            }
        }
        return ResultHandler.unwrap(result);
    }
}
