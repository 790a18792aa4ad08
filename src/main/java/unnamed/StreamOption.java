package unnamed;

/**
 * An extra option of a camera output stream.
 */
public class StreamOption {
}
