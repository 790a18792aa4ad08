package unnamed;

/**
 * The answer side of a method call, handed to a MethodCallHandler; it is always an InstallCallback.
 */
public interface CallResult {
}
