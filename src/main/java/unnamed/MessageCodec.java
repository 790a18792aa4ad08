package unnamed;

/**
 * How a channel's messages are encoded. Messages travel in-process as Java objects, so no codec
 * here transforms anything.
 */
public interface MessageCodec {
}
