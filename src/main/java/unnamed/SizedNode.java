package unnamed;

/**
 * Something with a size.
 */
public interface SizedNode {
    int getSize();
}
