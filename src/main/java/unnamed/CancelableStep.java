package unnamed;

public final class CancelableStep {
    public int attempt;
    public Object registration;
    public final Object input;
    public final Function3 onSuccess;
    public final Function3 onFailure;
    public final Object pendingHandle;
    public final i02 scheduler;
    public final Function3 onCancel;
    public final sr1 context;

    public CancelableStep(sr1 context, Object input, Function3 onSuccess, Function3 onFailure, br0 pendingHandle, i02 scheduler, Function3 onCancel) {
        this.context = context;
        this.input = input;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.pendingHandle = pendingHandle;
        this.scheduler = scheduler;
        this.onCancel = onCancel;
        // -1 means no attempt has been recorded yet.
        this.attempt = -1;
    }

    public final void cancel() {
        Object obj = this.registration;
        // pr1 receives the attempt and context.m, while d50 is cancelled through b(). A null or
        // any other registration does nothing.
        if (obj instanceof pr1) {
            ((pr1) obj).h(this.attempt, this.context.m);
        } else if (obj instanceof d50) {
            ((d50) obj).b();
        }
    }
}
