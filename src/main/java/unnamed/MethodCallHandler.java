package unnamed;

/**
 * Receives the method calls that arrive on a PlatformMethodChannel and answers each through result.
 */
public interface MethodCallHandler {
    void onMethodCall(ParameterMap call, CallResult result);
}
