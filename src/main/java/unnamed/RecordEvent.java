package unnamed;

/**
 * An event of a recording; a recording ended by an error carries its code and cause.
 */
public final class RecordEvent {
    public final int error;
    public final Throwable cause;

    public RecordEvent(int error, Throwable cause) {
        this.error = error;
        this.cause = cause;
    }
}
