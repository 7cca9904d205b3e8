/*
 * Stores the tab stack's top index on the owner, then removes the thumbnail at the given list
 * index.
 */
package unnamed;

final class RemoveTabTask implements Runnable
{
	private final TabList owner;

	private final int index;

	RemoveTabTask(TabList owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		o.topIndex = TabGalleryController2.getTabStack(o.host).getTopIndex();
		o.tabs.remove(index);
	}
}
