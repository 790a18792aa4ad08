package unnamed;

import java.util.List;

/**
 * Session interface for setting a mode, building capture requests and enqueueing items, the last
 * call taking a Continuation.
 */
public interface SessionHandle {
    void setMode(int mode);

    SessionCaptureRequest createRequest(int first, int second);

    Object enqueue(List items, int first, OptionsBundle config, int second, int third, int fourth, Continuation continuation);
}
