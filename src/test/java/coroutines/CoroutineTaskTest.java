/*
 * Checks that a CoroutineTask hands its outcome to onResult exactly once and wraps a thrown
 * failure before delivering it.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutineTaskTest {
    /**
     * Records every value that onResult receives before passing it on, so the tests can count
     * deliveries.
     */
    private static final class RecordingTask extends CoroutineTask<Object> {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onResult(Object data) {
            results.add(data);
            super.onResult(data);
        }
    }

    @Test
    public void resumedTwiceDeliversOnce() {
        RecordingTask task = new RecordingTask();
        assertTrue(task.isActive());
        task.resumeWith("first");
        // The second resume must be dropped: there is one delivery, it is still "first", and the
        // task is no longer active.
        task.resumeWith("second");
        assertEquals(1, task.results.size());
        assertEquals("first", task.results.get(0));
        assertFalse(task.isActive());
    }

    @Test
    public void throwableArrivesAsHandledCompletedExceptionally() {
        RecordingTask task = new RecordingTask();
        IllegalStateException failure = new IllegalStateException("boom");
        task.resumeWith(failure);
        // A Throwable passed to resumeWith arrives wrapped, keeping the very same cause object and
        // already marked as handled.
        CompletedExceptionally state = (CompletedExceptionally) task.results.get(0);
        assertSame(failure, state.cause);
        assertTrue(state.isHandled());
    }
}
