/*
 * Timing record for one trace name: the number of begins, the current run's nanoTime start with 0
 * meaning not running, the total of finished runs, and child traces. Equality and hash use only
 * the name.
 */
package unnamed;

import java.util.List;

final class TraceNode
{
	int count;
	long startTime;
	long totalTime;
	List<TraceNode> children;
	private final String name;

	TraceNode(String name)
	{
		this.name = name;
	}
	final long elapsed()
	{

		return !isRunning() ? 0 : System.nanoTime() - startTime;
	}
	final boolean isRunning()
	{

		return 0 != startTime;
	}
	@Override
	public final boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof TraceNode))
		{
			return false;
		}
		TraceNode n = (TraceNode)o;
		return name.equals(n.name);
	}
	@Override
	public final int hashCode()
	{

		return name.hashCode();
	}
}
