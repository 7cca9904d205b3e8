/*
 * Waits on the UI thread until frames settle by reposting itself and counting runs that arrive
 * within 16 ms of the previous post; once the count passes maxFrames the action is invoked and
 * reposting stops.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

final class FrameCallback2 implements Runnable
{
	private final FramesSettledCallback action;
	private final int maxFrames;
	private int frames;
	private long startTime;
	private long lastFrameTime;
	FrameCallback2(FramesSettledCallback action)
	{
		// With the default of 10, the action fires on the 11th consecutive quick run, because the
		// count must exceed maxFrames.
		this(action, 10);
	}
	FrameCallback2(FramesSettledCallback action, int maxFrames)
	{
		this.action    = action;
		this.maxFrames = maxFrames;
	}

	private static long now()
	{
		long t = System.nanoTime();
		return TimeUnit.NANOSECONDS.toMillis(t);
	}

	private void schedule()
	{
		lastFrameTime = now();
		UiThreads.post(this);
	}

	public final void start()
	{
		startTime = now();
		schedule();
	}
	@Override
	public final void run()
	{
		long n = now();
		// A gap over 16 ms means the thread is still busy, so the count starts over.
		if(n - lastFrameTime > 16)
		{
			frames = 0;

			schedule();
		}
		else
		{
			frames++;
			if(frames > maxFrames)
			{
				action.invoke();
			}
			else
			{
				schedule();
			}
		}

	}
}
