/*
 * Copies every element of a sequence, in iteration order, into a new ArrayList; an empty sequence
 * gives an empty list.
 */
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceConverters extends SequenceOperations {
    public static final List toList(ItemSequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
