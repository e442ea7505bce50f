package p4;

/**
 * Base of the function objects; records how many arguments the function takes.
 */
public abstract class BaseLambda {
    public final int arity;

    public BaseLambda(int arity) {
        this.arity = arity;
    }
}
