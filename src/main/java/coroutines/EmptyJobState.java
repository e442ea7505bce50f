/*
 * A job state that carries only an active flag and no parent handle; toString renders it as
 * Empty{Active} or Empty{New}.
 */
package coroutines;

public final class EmptyJobState implements JobState {
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final JobParentHandle getParentHandle() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
