/*
 * Trace state for one thread group: nodes by name, created on first lookup, and a stack of open
 * traces that TraceRecorder maintains only when nested is true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TraceStage
{
	final boolean nested;
	final Map<String, TraceNode> nodes = new HashMap<String, TraceNode>();
	final List<TraceNode> stack = new ArrayList<TraceNode>();
	TraceStage(boolean nested)
	{
		this.nested = nested;
	}
	final TraceNode getNode(String name)
	{
		TraceNode n = nodes.get(name);
		if(n == null)
		{
			n = new TraceNode(name);
			nodes.put(name, n);
		}
		return n;
	}

}
