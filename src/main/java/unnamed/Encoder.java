package unnamed;

/**
 * Encodes one value into the given encoder context.
 */
public interface Encoder {
    void encode(Object value, Object context);
}
