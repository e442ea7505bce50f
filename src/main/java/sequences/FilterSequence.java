/*
 * Sequence that pairs a source with a predicate; each iterator call starts a new FilterIterator
 * over a new source iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilterSequence implements ItemSequence {
    public final Function1 predicate;
    public final ItemSequence sequence;

    public FilterSequence(ItemSequence sequence, Function1 predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
