/*
 * Wraps an object in a new ValueNode set through setValue.
 */
package unnamed;

public abstract class ValueWrappers {
  public static final ValueNode wrap(final Object object) {
    final ValueNode valueNode = new ValueNode();
    valueNode.setValue(object);
    return valueNode;
  }
}
