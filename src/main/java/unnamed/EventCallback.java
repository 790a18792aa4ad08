package unnamed;

/**
 * Takes the events of a stream: a value, or an error.
 */
public interface EventCallback {
    void success(Object event);

    void error(String code, String message, Object details);
}
