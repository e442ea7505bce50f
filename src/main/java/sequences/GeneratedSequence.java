package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields the seed, then nextFunction applied to the previous element, until that gives null.
 * Each iterator() call asks seedSupplier for a new seed.
 */
public final class GeneratedSequence implements ItemSequence {
    public final Function0 seedSupplier;
    public final Function1 nextFunction;

    public GeneratedSequence(Function0 seedSupplier, Function1 next) {
        this.seedSupplier = seedSupplier;
        this.nextFunction = next;
    }

    public final Iterator iterator() {
        final class GeneratedIterator implements Iterator, KMappedMarker {
            public Object nextItem;
            /**
             * -2 means the seed is not taken yet, -1 means not yet looked ahead, 1 means nextItem is
             * ready, and 0 means iteration is over.
             */
            public int state = -2;

            public final void computeNext() {
                // nextItem still holds the previous element, which the next one is computed from.
                this.nextItem = this.state == -2 ? seedSupplier.invoke() : nextFunction.invoke(this.nextItem);
                this.state = this.nextItem == null ? 0 : 1;
            }

            public final boolean hasNext() {
                if (this.state < 0) {
                    computeNext();
                }
                return this.state == 1;
            }

            public final Object next() {
                if (this.state < 0) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                this.state = -1;
                return this.nextItem;
            }

            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new GeneratedIterator();
    }
}
