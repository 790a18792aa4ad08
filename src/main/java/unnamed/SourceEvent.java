package unnamed;

/**
 * An event as its source emits it.
 */
public interface SourceEvent {
}
