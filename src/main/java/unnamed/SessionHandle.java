package unnamed;

import java.util.List;

public interface SessionHandle {
    void setMode(int mode);

    eq createRequest(int first, int second);

    /**
     * Returns a plain Object, so callers must cast the result. The continuation comes last.
     */
    Object enqueue(List items, int first, aw config, int second, int third, int fourth, vw continuation);
}
