package coroutines;

/**
 * Final state of a job that failed with cause.
 */
public final class CompletedExceptionally {
    public final Throwable cause;
    public volatile boolean handled;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }

    public final void markHandled() {
        this.handled = true;
    }

    public final boolean isHandled() {
        return handled;
    }

    @Override
    public final String toString() {
        return "CompletedExceptionally[" + cause + ']';
    }
}
