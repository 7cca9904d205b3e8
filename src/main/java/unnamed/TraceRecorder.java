/*
 * Records cumulative named trace times, with one stage for the thread named main and one shared by
 * all other threads. Each public method takes the lock before currentStage picks a stage, and
 * currentStage throws if the lock isn't held. In the main stage, begin moves a node to the top of
 * a stack and records it as a child of the previous top, and end takes it off the stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class TraceRecorder implements Tracer
{
	TraceListener coordinator;

	private final TraceStage mainStage = new TraceStage(true);
	private final TraceStage workerStage = new TraceStage(false);

	final Object lock = new Object();

	private TraceStage currentStage()
	{
		boolean z = Thread.currentThread().getName().equals("main");
		if(!Thread.holdsLock(lock))
		{
			throw new IllegalStateException("Tasks should be synchronized");
		}
		return z ? mainStage : workerStage;
	}
	@Override
	public final void begin(String name)
	{
		synchronized(lock)
		{
			TraceStage s = currentStage();
			TraceNode n = s.getNode(name);
			n.startTime = System.nanoTime();
			n.count++;
			if(s.nested)
			{
				s.stack.remove(n);

				if(!s.stack.isEmpty())
				{
					TraceNode k = s.stack.get(s.stack.size() - 1);
					if(k.children == null)
					{
						k.children = new ArrayList<TraceNode>();
					}
					if(!k.children.contains(n))
					{
						k.children.add(n);
					}
				}

				s.stack.add(n);
			}
		}
	}
	@Override
	public final long totalMillis(String name)
	{
		synchronized(lock)
		{
			TraceStage s = currentStage();
			TraceNode n = s.nodes.get(name);
			long r = n == null ? 0 : n.totalTime + n.elapsed();
			return TimeUnit.NANOSECONDS.toMillis(r);
		}
	}
	@Override
	public final boolean hasTrace(String name)
	{
		synchronized(lock)
		{
			TraceStage s = currentStage();
			TraceNode n = s.nodes.get(name);
			return n != null && (n.isRunning() || n.totalTime != 0);
		}
	}
	@Override
	public final long end(String name)
	{
		synchronized(lock)
		{
			TraceStage s = currentStage();
			TraceNode expected = s.nodes.get(name);
			// Read before getNode, which would create a missing node; onEnd fires only for a trace
			// that was running.
			boolean callback = expected != null && expected.isRunning();

			TraceNode n = s.getNode(name);
			if(s.nested)
			{
				s.stack.remove(n);
			}
			long elapsed = 0;
			// Ending a trace that isn't running returns its stored total: after runs of 5 ms and 3
			// ms, the second end returns 3 and a third end returns 8.
			if(!n.isRunning())
			{
				elapsed = n.totalTime;
			}
			else
			{
				elapsed = n.elapsed();
				n.startTime = 0;
				n.totalTime += elapsed;
			}

			long millis = TimeUnit.NANOSECONDS.toMillis(elapsed);
			if(callback && coordinator != null)
			{
				coordinator.onEnd(name);
			}

			return millis;
		}
	}
}
