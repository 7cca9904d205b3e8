/*
 * Selects the tab at the given index on the owner, then refreshes the tabs with true.
 */
package unnamed;

final class ScrollToTabTask implements Runnable
{
	private final TabList owner;

	private final int index;

	ScrollToTabTask(TabList owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		int p = index;
		o.selectTab(p);
		o.refreshTabs(true);

	}
}
