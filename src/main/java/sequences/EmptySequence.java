/*
 * Singleton sequence with no elements; iterator returns Kotlin's shared empty iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements ItemSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
