package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence that can be walked only once: the first iterator() call takes it, any later
 * call throws IllegalStateException.
 */
public final class GuardedSequence implements ItemSequence {
    public final AtomicReference sequenceRef;

    public GuardedSequence(ItemSequence sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    public final Iterator iterator() {
        ItemSequence sequence = (ItemSequence) this.sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
