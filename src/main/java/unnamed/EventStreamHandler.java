package unnamed;

/**
 * The source of an event stream: start is called when Dart listens, with its arguments and the
 * callback that takes the events; onCancel when Dart stops listening.
 */
public interface EventStreamHandler {
    void start(Object arguments, EventCallback callback);

    void onCancel();
}
