package coroutines;

import helpers.CoroutineUtils;

/**
 * Job that is active from construction until its first tryComplete; later completions are refused.
 */
public abstract class CoroutineBase {
    /**
     * A JobState while the job runs, then the completed value or a CompletedExceptionally.
     */
    public Object state = new EmptyJobState(true);

    public abstract String getCancellationMessage();

    public abstract void onCompletion(Object state);

    public abstract void handleException(Throwable e);

    /**
     * Makes proposedState the final state and returns it, or returns COMPLETING_ALREADY if the
     * job has already completed.
     */
    public final Object tryComplete(Object proposedState) {
        synchronized (this) {
            if (!(state instanceof JobState)) {
                return CoroutineUtils.COMPLETING_ALREADY;
            }
            state = proposedState;
        }
        onCompletion(proposedState);
        return proposedState;
    }

    /**
     * A failure that nothing marked handled goes to handleException.
     */
    public void afterResume(Object state) {
        if (state instanceof CompletedExceptionally && !((CompletedExceptionally) state).isHandled()) {
            handleException(((CompletedExceptionally) state).cause);
        }
    }

    public boolean isActive() {
        Object current = state;
        return current instanceof JobState && ((JobState) current).isActive();
    }

    public String getDebugString() {
        Object current = state;
        String stateName = current instanceof JobState ? (((JobState) current).isActive() ? "Active" : "New")
                : current instanceof CompletedExceptionally ? "Cancelled" : "Completed";
        return getClass().getSimpleName() + '{' + stateName + '}';
    }
}
