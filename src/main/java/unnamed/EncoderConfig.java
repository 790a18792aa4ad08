package unnamed;

/**
 * The settings an encoder is made with.
 */
public class EncoderConfig {
}
