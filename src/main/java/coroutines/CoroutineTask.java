/*
 * A coroutine that is also its own continuation. resumeWith turns the delivered value into a
 * completion state, tries to complete with it, and passes the resulting state to onResult.
 * Exceptions are routed through the public context field, so that field has to be set before any
 * exception is handled.
 */
package coroutines;

import continuations.Continuation;
import continuations.CoroutineContext;
import helpers.CoroutineUtils;

public abstract class CoroutineTask<T> extends CoroutineBase implements Continuation<T>
{
	public CoroutineContext context;

	@Override
	public final String getCancellationMessage ()
	{
		return getClass ().getSimpleName () + " was cancelled";
	}

	@Override
	public final void onCompletion (Object state)
	{
		if (state instanceof CompletedExceptionally)
		{
			CompletedExceptionally exceptionally = (CompletedExceptionally) state;
			exceptionally.markHandled ();
		}
	}

	/**
	 * Subclasses may override this to react to the final state; by default the state goes straight
	 * to afterResume.
	 */
	public void onResult (Object data)
	{
		afterResume (data);
	}

	@Override
	public final boolean isActive ()
	{
		return super.isActive ();
	}

	@Override
	public final CoroutineContext getContext ()
	{
		return context;
	}

	@Override
	public final void handleException (Throwable e)
	{
		CoroutineUtils.handleCoroutineException (context, e);
	}

	@Override
	public final String getDebugString ()
	{
		return super.getDebugString ();
	}

	@Override
	public final void resumeWith (Object data)
	{
		Object state = tryComplete (CoroutineUtils.toState (data, null));
		// Already completing elsewhere, nothing left to deliver
		if (state == CoroutineUtils.COMPLETING_ALREADY)
		{
			return;
		}
		onResult (state);
	}
}
