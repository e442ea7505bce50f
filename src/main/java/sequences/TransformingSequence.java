/*
 * Wraps a source sequence so that each element passes through a transformer as it is read. Every
 * iterator() call opens a fresh source iterator inside a read-only inner iterator that pulls
 * exactly one source element per next().
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final Function1 transformer;

    public TransformingSequence(ItemSequence sequence, Function1 transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    public final Iterator iterator() {
        // Maps lazily: the transformer runs once per next() call and results are not cached.
        // hasNext defers straight to the source.
        final class TransformingIterator implements Iterator, KMappedMarker {
            /**
             * Initialized when the inner iterator is constructed, so each iterator() call starts
             * its own pass over the source.
             */
            public final Iterator iterator = TransformingSequence.this.sequence.iterator();

            public final Object next() {
                // If the source throws, for example when it is exhausted, the transformer is never
                // called.
                return TransformingSequence.this.transformer.invoke(this.iterator.next());
            }

            public final boolean hasNext() {
                return this.iterator.hasNext();
            }

            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
