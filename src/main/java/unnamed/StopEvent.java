/*
 * Stateless marker; INSTANCE is its sole instance because the constructor is private.
 */
package unnamed;

/**
 * The stop event.
 */
public final class StopEvent {
    public static final StopEvent INSTANCE = new StopEvent();

    private StopEvent() {}
}
