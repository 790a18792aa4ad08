package unnamed;

/**
 * A segment holding registered waiters; onCancellation tells it the waiter in slot index was cancelled.
 */
public interface WaiterSegment {
    void onCancellation(int index, DispatchContext context);
}
