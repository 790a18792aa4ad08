package unnamed;

import android.os.Handler;

/**
 * A listener together with the handler whose thread it is to be told on.
 */
public final class DispatchHost {
    public final Handler dispatcher;
    public final ValueListener listener;

    public DispatchHost(Handler dispatcher, ValueListener listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
}
