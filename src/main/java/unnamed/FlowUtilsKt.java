package unnamed;

public abstract class FlowUtilsKt {
    /**
     * Failures travel in a FailureHolder inside the box, while values go in directly.
     */
    public static final void emitCallback(ResultSink sink, FlowFailure failure) {
        uo1 wrapper = new uo1(failure);
        sink.accept(new vo1(wrapper));
    }

    public static final void emitValue(ResultSink sink, Object obj) {
        sink.accept(new vo1(obj));
    }
}
