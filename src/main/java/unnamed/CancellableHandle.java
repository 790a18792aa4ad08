/*
 * Context element that can be cancelled with a CancellationException; DEFAULT is the shared JobKey
 * instance.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableHandle extends ContextElement {
    void cancelWith(CancellationException cause);

    JobKey DEFAULT = JobKey.INSTANCE;
}
