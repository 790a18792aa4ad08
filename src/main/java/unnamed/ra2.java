package unnamed;

/**
 * An event of a recording; a recording ended by an error carries its code and cause.
 */
public final class ra2 {
    public final int error;
    public final Throwable cause;

    public ra2(int error, Throwable cause) {
        this.error = error;
        this.cause = cause;
    }
}
