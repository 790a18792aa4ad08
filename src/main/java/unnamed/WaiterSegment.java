package unnamed;

/**
 * A segment holding registered waiters; h tells it the waiter in slot index was cancelled.
 */
public interface WaiterSegment {
    void h(int index, DispatchContext context);
}
