package unnamed;

/**
 * A segment holding registered waiters; h tells it the waiter in slot index was cancelled.
 */
public interface pr1 {
    void h(int index, DispatchContext context);
}
