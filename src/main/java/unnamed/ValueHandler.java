package unnamed;

/**
 * Receives the messages that arrive on a message channel and answers each through reply.
 */
public interface ValueHandler {
    void accept(Object message, ReplyCallback reply);
}
