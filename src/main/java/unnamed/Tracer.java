package unnamed;

/**
 * Names are per thread: the main thread and all other threads keep separate traces.
 */
public interface Tracer
{
	/**
	 * Starts a new node stage of tracing with the specified name
	 * and associates it with the currently running thread
	 *
	 * @param name associated
	 */
	public void begin(final String name);

	/**
	 * Measures total cumulative running time for the trace with
	 * the specified name up to this point
	 *
	 * @param name associated
	 *
	 * @return total elapsed time with running part
	 */
	public long totalMillis(final String name);

	/**
	 * Checks whether this tracer has any active or inactive trace
	 * with the specified name, associated with the current thread
	 *
	 * @param name associated
	 *
	 * @return {@code true} if tracer has such named trace
	 */
	public boolean hasTrace(final String name);

	/**
	 * Attempts to end the current trace with the specified name
	 * and returns its running time.
	 *
	 * @param name associated
	 *
	 * @return trace running time measurement
	 */
	public long end(final String name);
}
