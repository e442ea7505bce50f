/*
 * Lazy iterator for FilterSequence that fetches one element from the source at a time and passes
 * elements on while the predicate holds. The state field caches the lookahead: -1 means not yet
 * computed, 1 means nextItem is ready, and 0 means finished.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public Object nextItem;
    public final FilterSequence sequence;
    public int state = -1;

    public FilterIterator(FilterSequence filterSequence) {
        this.sequence = filterSequence;
        this.iterator = filterSequence.sequence.iterator();
    }

    // Iteration ends at the first element that fails the predicate.
    public final void computeNext() {
        if (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            if (((Boolean) this.sequence.predicate.invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        this.state = 0;
    }

    public final boolean hasNext() {
        // Once state is 0 it stays 0, so later elements of the source are never read.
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
            // Resetting to -1 makes the next hasNext or next call fetch a fresh element; clearing
            // nextItem drops the reference to the returned element.
            this.state = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
