package v4;

import java.util.Iterator;

import h4.NoElementsIterator;

/**
 * Shared stateless sequence that never yields an element.
 */
public final class EmptySequence implements ItemSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
