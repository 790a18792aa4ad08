package unnamed;

/**
 * A gesture's progress as handed to transition effects.
 */
public final class BackProgressEvent {
    public final BackEventData event;
    public final float progress;

    public BackProgressEvent(BackEventData event) {
        this.event = event;
        this.progress = event.progress;
    }
}
