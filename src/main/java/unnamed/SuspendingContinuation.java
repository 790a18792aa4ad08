package unnamed;

public final class SuspendingContinuation extends Continuation {
    public SuspendLambdaOwner caller;
    public CoroutineStackFrame frame;
    public Object result;
    public int label;
    public final SuspendLambdaOwner owner;

    public SuspendingContinuation(SuspendLambdaOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        result = obj;
        // Sets the top bit of label before re-entering owner.runBody. The lower bits still hold the
        // state number.
        label |= Integer.MIN_VALUE;
        return owner.runBody(this);
    }
}
