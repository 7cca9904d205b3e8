package unnamed;

/**
 * Deferred action invoked once it is due.
 */
public interface Action2
{
	/**
	 * Called once the scheduled action is due
	 */
	public void invoke();

}
