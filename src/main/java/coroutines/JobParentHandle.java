package coroutines;

/**
 * Link from a job to its parent job.
 */
public interface JobParentHandle {
}
