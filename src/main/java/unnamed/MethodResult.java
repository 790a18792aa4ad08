package unnamed;

/**
 * The answer to a method call, as the barcode scanner gives it.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
