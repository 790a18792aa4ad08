package unnamed;

public abstract class FlowUtilsKt {
    /**
     * Failures travel in an OutcomeFailure inside the box, while values go in directly.
     */
    public static final void emitCallback(Transformer sink, FlowFailure failure) {
        OutcomeFailure wrapper = new OutcomeFailure(failure);
        sink.invoke(new Outcome(wrapper));
    }

    public static final void emitValue(Transformer sink, Object obj) {
        sink.invoke(new Outcome(obj));
    }
}
