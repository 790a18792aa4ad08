package unnamed;

/**
 * Owned by a screen; unregisterAll runs when the owner is gone for good.
 */
public abstract class ObserverBase {
    public void unregisterAll() {
    }
}
