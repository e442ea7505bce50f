package helpers;

import continuations.CoroutineContext;
import coroutines.CompletedExceptionally;

public class CoroutineUtils {
    /**
     * Returned by tryComplete when the job has already completed.
     */
    public static final Object COMPLETING_ALREADY = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_ALREADY";
        }
    };

    /**
     * A Throwable becomes CompletedExceptionally; any other result is the state itself. caller is
     * not used.
     */
    public static final Object toState(Object data, Object caller) {
        return data instanceof Throwable ? new CompletedExceptionally((Throwable) data) : data;
    }

    /**
     * Hands e to the current thread's uncaught-exception handler.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable e) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
