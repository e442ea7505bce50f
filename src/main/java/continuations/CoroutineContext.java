package continuations;

/**
 * Context a coroutine runs in.
 */
public interface CoroutineContext {
}
