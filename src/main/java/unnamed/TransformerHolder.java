package unnamed;

/**
 * Holds the one-argument function that start and stop events are sent to.
 */
public final class TransformerHolder {
    public final Object transformer;

    public TransformerHolder(Transformer transformer) {
        this.transformer = transformer;
    }
}
