package unnamed;

public final class SuspendingContinuation extends vw {
    public ns1 caller;
    public g81 frame;
    public Object result;
    public int label;
    public final ns1 owner;

    public SuspendingContinuation(ns1 owner, vw completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        result = obj;
        // Sets the top bit of label before re-entering owner.C. The lower bits still hold the
        // state number.
        label |= Integer.MIN_VALUE;
        return owner.C(this);
    }
}
