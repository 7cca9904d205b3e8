/*
 * Passes every visibility percent change to its owning CountdownItem's updateProgress, ignoring
 * the item argument.
 */
package unnamed;

final class CountdownListener implements PercentListener
{
	private final CountdownItem owner;

	@Override
	public final void onPercentChanged(AdapterItem aitem, int percent)
	{
		owner.updateProgress(percent);
	}

	CountdownListener(CountdownItem owner)
	{
		this.owner = owner;
	}

}
