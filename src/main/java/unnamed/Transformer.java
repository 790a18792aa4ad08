package unnamed;

/**
 * A function of one argument. Implementers override one of invoke, handleResult or apply; each of
 * the other two leads to it.
 */
public interface Transformer {
    default Object invoke(Object value) {
        return handleResult(value);
    }

    default Object handleResult(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return invoke(value);
    }
}
