package v4;

import java.util.Iterator;

import o4.NullaryFunction;
import o4.UnaryFunction;

import p4.BaseLambda;

import coroutines.StringFormatter;

import helpers.CoroutineUtils;

public class SequenceBuilders extends CoroutineUtils {
    public static final ItemSequence asSequence(final Iterator it) {
        // The sequence hands out this same iterator every time, so it can be walked only once.
        StringFormatter.checkNotNull(it, "<this>");
        ItemSequence sequence = new ItemSequence() {
            public final Iterator iterator() {
                return it;
            }
        };
        return !(sequence instanceof GuardedSequence) ? new GuardedSequence(sequence) : sequence;
    }

    public static final ItemSequence generateSequence(Object obj, UnaryFunction nextFunction) {
        // Supplies the seed as the first element
        final class SeedFunction extends BaseLambda implements NullaryFunction {
            public SeedFunction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return obj;
            }
        }
        SeedFunction initialValue = new SeedFunction();
        // A null seed gives an empty sequence, and nextFunction is never called.
        if (obj == null) {
            return EmptySequence.INSTANCE;
        }
        return new GeneratedSequence(initialValue, nextFunction);
    }
}
