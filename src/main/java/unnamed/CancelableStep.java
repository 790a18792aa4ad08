/*
 * Holds one select clause step: its input, success, failure and cancel callbacks, the scheduler
 * and the select context. The attempt and registration fields are mutable and public, and cancel()
 * reads both to undo whatever registration they describe.
 */
package unnamed;

public final class CancelableStep {
    public int attempt;
    public Object registration;
    public final Object input;
    public final Function3 onSuccess;
    public final Function3 onFailure;
    public final Object pendingHandle;
    public final SelectClauseBlock scheduler;
    public final Function3 onCancel;
    public final SelectInstance context;

    public CancelableStep(SelectInstance context, Object input, Function3 onSuccess, Function3 onFailure, SelectClauseParam pendingHandle, SelectClauseBlock scheduler, Function3 onCancel) {
        this.context = context;
        this.input = input;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.pendingHandle = pendingHandle;
        this.scheduler = scheduler;
        this.onCancel = onCancel;
        // The attempt starts at -1 and the registration starts null, so cancel() before any
        // registration is assigned does nothing.
        this.attempt = -1;
    }

    public final void cancel() {
        Object obj = this.registration;
        // WaiterSegment receives the attempt and the select's context, while DisposableHandle is cancelled through dispose(). A null or
        // any other registration does nothing.
        if (obj instanceof WaiterSegment) {
            ((WaiterSegment) obj).onCancellation(this.attempt, this.context.context);
        } else if (obj instanceof DisposableHandle) {
            ((DisposableHandle) obj).dispose();
        }
    }
}
