package unnamed;

/**
 * Work run while the event store is held exclusively.
 */
public interface GuardedSection {
    Object execute();
}
