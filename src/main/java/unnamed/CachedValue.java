/*
 * Holds a store and a clock, and hands out a StateSnapshot through a LazyHolder built around an
 * ActivityHolder that receives this instance; getState casts whatever that holder returns.
 */
package unnamed;

public final class CachedValue {

    public final StateSource store;
    public final TimeProvider clock;
    public final LazyHolder lazyValue;

    public CachedValue(StateSource store, TimeProvider clock) {
        this.store = store;
        this.clock = clock;
        ActivityHolder initializer = new ActivityHolder(this, 5);
        this.lazyValue = new LazyHolder(initializer);
    }

    public final StateSnapshot getState() {
        return (StateSnapshot) this.lazyValue.getValue();
    }

}
