package unnamed;

/**
 * The answer to a method call, as the barcode scanner gives it: c on success, b on error.
 */
public interface MethodResult {
    void c(Object result);

    void b(String code, String message, Object details);
}
