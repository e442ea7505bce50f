package o4;

/**
 * A function of no arguments.
 */
public interface NullaryFunction {
    Object invoke();
}
