package unnamed;

/**
 * Something standing for a node of the tree.
 */
public interface WrappedNode {
    NodeBase getWrapped();
}
