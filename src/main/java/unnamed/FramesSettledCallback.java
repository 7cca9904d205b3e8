package unnamed;

/**
 * Deferred action invoked once it is due.
 */
public interface FramesSettledCallback
{
	/**
	 * Called once the scheduled action is due
	 */
	public void invoke();

}
