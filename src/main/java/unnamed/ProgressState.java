package unnamed;

/**
 * The state of a gesture stack while a gesture is in progress, with its latest event (null when
 * the gesture began without one).
 */
public final class ProgressState {
    public final BackEventData event;

    public ProgressState(BackEventData event) {
        this.event = event;
    }
}
