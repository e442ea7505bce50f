package sequences;

import java.util.Iterator;

/**
 * A lazily evaluated series of elements, read through iterator().
 */
public interface ItemSequence {
    Iterator iterator();
}
