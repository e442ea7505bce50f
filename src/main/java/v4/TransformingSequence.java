package v4;

import java.util.Iterator;

import o4.UnaryFunction;

import q4.MappedMarker;

public final class TransformingSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final UnaryFunction transformer;

    public TransformingSequence(ItemSequence sequence, UnaryFunction transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    public final Iterator iterator() {
        // Maps lazily: the transformer runs once per next() call and results are not cached.
        // hasNext defers straight to the source.
        final class TransformingIterator implements Iterator, MappedMarker {
            public final Iterator iterator = TransformingSequence.this.sequence.iterator();

            public final Object next() {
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
