package unnamed;

import java.util.function.Consumer;

/**
 * A recording: x once it is ending, v the listener of its events (ra2).
 */
public final class cb {
    public boolean x;
    public final Consumer v;

    public cb(Consumer v) {
        this.v = v;
    }
}
