package unnamed;

/**
 * The first size slots of values hold the entries.
 */
public final class IndexedList {
    public int size;
    public Object[] values = new Object[10];
}
