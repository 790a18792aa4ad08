package unnamed;

import java.io.IOException;

/**
 * Reads (b) and writes (c) values of one type as JSON.
 */
public abstract class y32 {
    public abstract Object b(ux0 in);

    public abstract void c(dy0 out, Object value) throws IOException;
}
