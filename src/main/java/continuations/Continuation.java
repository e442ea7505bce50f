package continuations;

/**
 * Receives the outcome of a suspended computation: a value of type T, or a Throwable on failure.
 */
public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
