package unnamed;

public abstract class FlowUtilsKt {
    /**
     * Failures travel in a uo1 inside the box, while values go in directly.
     */
    public static final void emitCallback(Transformer sink, FlowFailure failure) {
        uo1 wrapper = new uo1(failure);
        sink.invoke(new vo1(wrapper));
    }

    public static final void emitValue(Transformer sink, Object obj) {
        sink.invoke(new vo1(obj));
    }
}
