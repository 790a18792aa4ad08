/*
 * Adapts a SourceNode: getWrapped returns it, and getSize unboxes readValue(LocalKeys.size),
 * throwing NullPointerException if that yields null.
 */
package unnamed;

public final class SourceWrapper implements WrappedNode, ValueReader, SizedNode {
    public final SourceNode source;

    public SourceWrapper(SourceNode source) {
        this.source = source;
    }

    @Override
    public NodeBase getWrapped() {
        return this.source;
    }

    @Override
    public int getSize() {
        return (Integer) readValue(LocalKeys.size);
    }
}
