package unnamed;

/**
 * JSON input that cannot be read as the expected value.
 */
public final class w31 extends RuntimeException {
    public w31(Throwable cause) {
        super(cause);
    }
}
