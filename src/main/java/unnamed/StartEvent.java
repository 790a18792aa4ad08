/*
 * Stateless marker; the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

/**
 * The start event.
 */
public final class StartEvent {
    public static final StartEvent INSTANCE = new StartEvent();

    private StartEvent() {}
}
