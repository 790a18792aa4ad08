package unnamed;

/**
 * Takes one value and gives back a result.
 */
public interface Transformer {
    Object handleResult(Object value);
}
