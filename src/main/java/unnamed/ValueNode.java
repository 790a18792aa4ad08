package unnamed;

/**
 * Holds one value, which may be replaced.
 */
public class ValueNode {
    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }
}
