package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

// Keeps the elements for which the is-null predicate yields sendWhen (false), i.e. the non-null ones.
public final class FilterNotNullSequence implements ItemSequence {
    public final Function1 predicate;
    public final ItemSequence sequence;
    public final boolean sendWhen;

    public FilterNotNullSequence(ItemSequence sequence) {
        this.sendWhen = false;
        this.predicate = IsNullPredicate.INSTANCE;
        // Nothing is read until iterator() is called, and each call starts a new pass over the
        // source.
        this.sequence = sequence;
    }

    public final Iterator iterator() {
        return new FilterNotNullIterator(this);
    }
}
