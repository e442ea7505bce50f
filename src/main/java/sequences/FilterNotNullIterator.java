/*
 * Lazy iterator for FilterNotNullSequence. It skips source elements until the predicate's result
 * equals sendWhen, then holds that element as the lookahead. State follows the same scheme as
 * FilterIterator: -1 not computed, 1 ready, 0 exhausted.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterNotNullIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public Object nextItem;
    public final FilterNotNullSequence sequence;
    public int state = -1;

    public FilterNotNullIterator(FilterNotNullSequence filterNotNullSequence) {
        this.sequence = filterNotNullSequence;
        this.iterator = filterNotNullSequence.sequence.iterator();
    }

    public final void computeNext() {
        while (true) {
            if (!this.iterator.hasNext()) {
                break;
            }
            Object next = this.iterator.next();
            // With IsNullPredicate and sendWhen false, nulls are skipped: a source of a, null, b
            // yields a, then b.
            if (((Boolean) this.sequence.predicate.invoke(next)).booleanValue() == this.sequence.sendWhen) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        // Reached only when the source runs out; unlike FilterIterator, a rejected element does
        // not end iteration.
        this.state = 0;
    }

    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 1) {
            return true;
        }
        return false;
    }

    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state != 0) {
            Object obj = this.nextItem;
            this.nextItem = null;
            this.state = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
