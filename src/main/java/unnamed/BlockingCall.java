package unnamed;

/**
 * The block handed to CoroutineBridge.runBlockingOrNull, with its time limit; running it calls the
 * block with this call as its continuation.
 */
public final class BlockingCall extends Continuation {
    public final CoroutineBridge bridge;
    public final Transformer block;
    public final long timeoutMs;

    public BlockingCall(CoroutineBridge bridge, Transformer block, long timeoutMs, Continuation completion) {
        super(completion);
        this.bridge = bridge;
        this.block = block;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object resumeWith(Object result) {
        return block.invoke(this);
    }
}
