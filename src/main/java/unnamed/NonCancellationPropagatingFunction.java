package unnamed;

import java.util.concurrent.ExecutionException;

public final class NonCancellationPropagatingFunction implements FutureFunction, CompleterResolver {
    public final int kind;
    public final k11 future;

    public NonCancellationPropagatingFunction(k11 future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public k11 apply(Object obj) throws InterruptedException, ExecutionException {
        // Kind 1 selects b() of the completed oi. Every other kind value selects a().
        switch (this.kind) {
            case 1:
                return ((oi) this.future.get()).b();
            default:
                return ((oi) this.future.get()).a();
        }
    }

    @Override
    public Object initRenderer(FutureCompleter completer) {
        q40 executor = i33.a();
        k11 source = this.future;
        f52.i(false, source, completer, executor);
        // The returned string is only a label and embeds the source's own toString.
        return "nonCancellationPropagating[" + source + "]";
    }
}
