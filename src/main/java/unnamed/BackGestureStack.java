package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks a dispatcher can hand a gesture to, the gesture in progress (input, priority and
 * callback; none when activeInput is null) and the published state.
 */
public final class BackGestureStack {
    public final List<BackCallback> callbacks = new ArrayList<>();
    public final StateHolder state = new StateHolder(IdleState.INSTANCE);
    public Object activeInput;
    public int activePriority;
    public BackCallback activeCallback;

    /** The callback added last at the priority, or null. */
    public BackCallback findCallback(int priority) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).priority == priority) {
                return callbacks.get(i);
            }
        }
        return null;
    }
}
