package unnamed;

/**
 * Callback interface for trace completion ending tasks. Implementations
 * perform tasks on trace completion using the passed name as metadata
 */
public interface TraceListener
{
	/**
	 * Called when a running trace with the specified name has ended
	 */
	public void onEnd(final String name);

}
