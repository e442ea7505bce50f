/*
 * An event loop bound to the fixed thread given at construction.
 */
package coroutines;

public final class ThreadEventLoop extends EventLoopBase
{

	public final Thread thread;

	public ThreadEventLoop (Thread thread)
	{
		this.thread = thread;
	}

	@Override
	public final Thread getThread ()
	{
		return thread;
	}
}
