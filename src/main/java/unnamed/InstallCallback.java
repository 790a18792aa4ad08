package unnamed;

/**
 * The reply to one channel call (Flutter's MethodChannel.Result): exactly one of its methods is
 * called once.
 */
public interface InstallCallback {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
