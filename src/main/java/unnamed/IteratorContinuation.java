/*
 * Suspension state for ElementGenerator.run: the fields keep the iterator, source and last value
 * between resumptions, and the completion given at construction is handed to the Continuation base
 * so the generator can finish through it.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation {
    public int bits;
    public final ElementGenerator generator;
    public Iterator iterator;
    public RequestBundle source;
    public Object value;

    public IteratorContinuation(ElementGenerator generator, Continuation completion) {
        super(completion);
        this.generator = generator;
    }

    // Stores the resumed value and flags the state before re-entering the generator.
    @Override
    public final Object resumeWith(Object obj) {
        this.value = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of the
        // state word as they were.
        this.bits |= Integer.MIN_VALUE;
        return this.generator.run(null, this);
    }
}
