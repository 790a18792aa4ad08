/*
 * Immutable record pairing an engine binding with a priority and a callback, each set once in the
 * constructor.
 */
package unnamed;

public final class TaskEntry {
    public final Callback2 callback;
    public final EngineBinding engine;
    public final int priority;

    public TaskEntry(EngineBinding engine, int priority, Callback2 callback) {
        this.engine = engine;
        this.priority = priority;
        this.callback = callback;
    }
}
