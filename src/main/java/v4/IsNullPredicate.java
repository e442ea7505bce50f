package v4;

import o4.UnaryFunction;

import p4.BaseLambda;

/**
 * Shared predicate that yields Boolean true exactly when its argument is null.
 */
public final class IsNullPredicate extends BaseLambda implements UnaryFunction {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
