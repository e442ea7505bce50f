package v4;

import java.util.Iterator;

import o4.UnaryFunction;

/**
 * Each iterator() call starts a new pass over the source; see FilterIterator for when it ends.
 */
public final class FilterSequence implements ItemSequence {
    public final UnaryFunction predicate;
    public final ItemSequence sequence;

    public FilterSequence(ItemSequence sequence, UnaryFunction predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
