/*
 * Checks the sequence helpers: generation from a seed, filtering, dropping nulls, mapping, and the
 * one-pass rule of an iterator-backed sequence, each read back through SequenceConverters.toList.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import kotlin.jvm.functions.Function1;

public class SequencesTest {
    /**
     * Wraps a single iterator, so the result can be walked only once.
     */
    private static ItemSequence of(Object... items) {
        return SequenceBuilders.asSequence(Arrays.asList(items).iterator());
    }

    @Test
    public void generateSequenceYieldsSeedThenNextUntilNull() {
        // Trace: 8 gives 4, 4 gives 2, 2 gives 1, and 1 is not above 1, so null ends the sequence
        // after 1.
        Function1 halve = x -> (Integer) x > 1 ? (Object) ((Integer) x / 2) : null;
        assertEquals(Arrays.asList(8, 4, 2, 1), SequenceConverters.toList(SequenceBuilders.generateSequence(8, halve)));
    }

    @Test
    public void generateSequenceWithNullSeedIsEmpty() {
        Function1 never = x -> {
            throw new AssertionError("next called");
        };
        // With a null seed nothing is yielded and the next function must never run.
        assertFalse(SequenceBuilders.generateSequence(null, never).iterator().hasNext());
    }

    @Test
    public void filterSequenceStopsAtFirstFailingElement() {
        Function1 lessThan3 = x -> (Integer) x < 3;
        // For 1, 5, 2 only 1 comes out: filtering stops at 5 and never reaches 2.
        assertEquals(Collections.singletonList(1), SequenceConverters.toList(new FilterSequence(of(1, 5, 2), lessThan3)));
    }

    @Test
    public void filterNotNullSequenceDropsNulls() {
        // Nulls are dropped wherever they sit, including consecutive ones and one at the end.
        assertEquals(Arrays.asList("a", "b"), SequenceConverters.toList(new FilterNotNullSequence(of("a", null, null, "b", null))));
    }

    @Test
    public void transformingSequenceMapsEachElement() {
        Function1 length = x -> ((String) x).length();
        assertEquals(Arrays.asList(1, 3), SequenceConverters.toList(new TransformingSequence(of("a", "abc"), length)));
    }

    @Test(expected = IllegalStateException.class)
    public void asSequenceCanBeWalkedOnlyOnce() {
        ItemSequence sequence = of(1, 2);
        SequenceConverters.toList(sequence);
        sequence.iterator();
    }
}
