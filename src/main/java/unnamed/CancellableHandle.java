package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableHandle extends zr1 {
    void cancelWith(CancellationException cause);

    /**
     * Interface fields are implicitly public static final, so this is one shared constant.
     */
    pr DEFAULT = pr.a;
}
