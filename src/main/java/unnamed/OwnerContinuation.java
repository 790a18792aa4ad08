/*
 * Continuation that stores a resumed result, sets the sign bit of label, and passes itself back to
 * owner.resume.
 */
package unnamed;

public final class OwnerContinuation extends Continuation {

    public final ContinuationOwner owner;

    public Object result;

    public int label;

    public OwnerContinuation(
            ContinuationOwner owner,
            Continuation ctx) {
                super(ctx);
                this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
