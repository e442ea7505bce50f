/*
 * Static helpers that create sequences: one wraps an existing iterator, the other builds a
 * sequence from a seed and a next function. This class sits below SequenceOperations and
 * SequenceConverters in their class chain.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import helpers.CoroutineUtils;

public class SequenceBuilders extends CoroutineUtils {
    public static final ItemSequence asSequence(final Iterator it) {
        // Throws NullPointerException when the iterator is null.
        Intrinsics.checkNotNullParameter(it, "<this>");
        ItemSequence sequence = new ItemSequence() {
            public final Iterator iterator() {
                // Every iterator call returns this same iterator, so the elements can be walked
                // only once.
                return it;
            }
        };
        return !(sequence instanceof GuardedSequence) ? new GuardedSequence(sequence) : sequence;
    }

    public static final ItemSequence generateSequence(Object obj, Function1 nextFunction) {
        // Supplies the seed as the first element
        final class SeedFunction extends Lambda implements Function0 {
            public SeedFunction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return obj;
            }
        }
        SeedFunction initialValue = new SeedFunction();
        // A null seed gives the empty sequence, so the next function is never called.
        if (obj == null) {
            return EmptySequence.INSTANCE;
        }
        return new GeneratedSequence(initialValue, nextFunction);
    }
}
