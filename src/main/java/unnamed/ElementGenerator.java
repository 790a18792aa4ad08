package unnamed;

/**
 * A suspend function producing elements; run resumes it with its continuation.
 */
public interface ElementGenerator {
    Object run(Object argument, Continuation continuation);
}
