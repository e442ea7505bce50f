/*
 * Singleton one-argument function, arity 1 passed to Lambda, that returns Boolean true exactly
 * when its argument is null.
 */
package sequences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IsNullPredicate extends Lambda implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
