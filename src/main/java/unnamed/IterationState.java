/*
 * Plain mutable holder grouping two entries, a cursor, a done flag and a counter.
 */
package unnamed;

public final class IterationState {
    public PrimaryEntry primary;
    public SecondaryEntry secondary;
    public StateCursor cursor;
    public boolean done;
    public int count;

    public IterationState() {
    }
}
