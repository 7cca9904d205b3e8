/*
 * Resets every thumbnail in the owner's list except the last; an empty or single-entry list
 * changes nothing.
 */
package unnamed;

final class ResetAllButLastTask implements Runnable
{
	private final TabList owner;

	ResetAllButLastTask(TabList owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		for(int i = 0, n = o.tabs.size() - 1; i < n; i++)
		{
			TabThumbnail t = o.tabs.get(i);
			t.reset();
		}
	}

}
