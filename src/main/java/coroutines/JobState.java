package coroutines;

/**
 * State of a job that has not completed yet.
 */
public interface JobState {
    boolean isActive();

    JobParentHandle getParentHandle();
}
