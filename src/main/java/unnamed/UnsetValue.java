/*
 * IntValue subclass whose shared UNSET constant wraps the value -1.
 */
package unnamed;

public final class UnsetValue extends IntValue {

    public static final UnsetValue UNSET;

    static {
        UNSET = new UnsetValue(-1);
    }

    public UnsetValue(int value) {
        super(value);
    }
}
