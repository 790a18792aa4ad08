package unnamed;

/**
 * Takes the one answer to a message.
 */
public interface ReplyCallback {
    void reply(Object reply);
}
