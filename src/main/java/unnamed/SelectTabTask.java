/*
 * Selects a tab in the host's tab stack, adds it to the owner's list at the position the stack
 * returns, then refreshes the tabs.
 */
package unnamed;

final class SelectTabTask implements Runnable
{
	private final TabList owner;
	private final Tab current;

	SelectTabTask(TabList owner, Tab current)
	{
		this.owner = owner;
		this.current = current;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		Tab t = current;
		int p = TabGalleryController2.getTabStack(o.host).selectTab(t);
		o.addTab(p, t, true);
		o.refreshTabs(true);

	}

}
