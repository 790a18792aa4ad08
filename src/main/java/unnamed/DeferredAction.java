/*
 * Thunk that sends StartEvent to its owner's transformer when branch is 0 and StopEvent for any
 * other branch value, then returns Unit.
 */
package unnamed;

public final class DeferredAction implements Thunk {
    public final TransformerHolder owner;
    public final int branch;

    public DeferredAction(TransformerHolder owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Unit result = Unit.INSTANCE;
        // The transformer is read on each call, not at construction, so a later replacement on
        // owner is the one invoked.
        TransformerHolder owner = this.owner;
        switch (branch) {
            case 0: {
                ((Transformer) owner.transformer).invoke(StartEvent.INSTANCE);
                return result;
            }
            default: {
                ((Transformer) owner.transformer).invoke(StopEvent.INSTANCE);
                return result;
            }
        }
    }
}
