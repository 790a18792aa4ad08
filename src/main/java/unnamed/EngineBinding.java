package unnamed;

/**
 * The engine a task is registered with.
 */
public interface EngineBinding {
}
