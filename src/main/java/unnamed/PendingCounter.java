/*
 * Counts changes: each change adds one and each removal subtracts the given amount.
 */
package unnamed;

public final class PendingCounter implements AdListListener
{
	int count;

	PendingCounter()
	{
	}

	@Override
	public final void onChanged()
	{
		count++;
	}

	@Override
	public final void onRemoved(int i)
	{
		count -= i;
	}
}
