package h4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Shared stateless iterator that has no elements.
 */
public final class NoElementsIterator implements Iterator {
    public static final NoElementsIterator INSTANCE = new NoElementsIterator();

    public final boolean hasNext() {
        return false;
    }

    public final Object next() {
        throw new NoSuchElementException();
    }
}
