package unnamed;

public abstract class FlowUtilsKt {
    /**
     * Failures travel in a FailureHolder inside the box, while values go in directly.
     */
    public static final void emitCallback(ResultSink sink, FlowFailure failure) {
        FailureHolder wrapper = new FailureHolder(failure);
        sink.accept(new ResultBox(wrapper));
    }

    public static final void emitValue(ResultSink sink, Object obj) {
        sink.accept(new ResultBox(obj));
    }
}
