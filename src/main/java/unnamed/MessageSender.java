package unnamed;

/**
 * Carries out one request; a PlatformException tells Dart why it could not.
 */
public interface MessageSender {
    void send(long id, MessageCall call);
}
