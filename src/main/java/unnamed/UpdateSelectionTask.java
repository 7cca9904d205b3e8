/*
 * Refreshes the owner's indexes from the host: the top index from the stack's placeholder, and the
 * current index. The range reaches ranges+1 tabs on each side before clampIndex, so current 5 with
 * ranges 2 gives 2..8.
 */
package unnamed;

final class UpdateSelectionTask implements Runnable
{
	private final TabList owner;

	private final int ranges;

	UpdateSelectionTask(TabList owner, int ranges)
	{
		this.owner = owner;
		this.ranges = ranges;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		int r = ranges;
		o.topIndex     = TabGalleryController2.getTabStack(o.host).getPlaceholderIndex();
		o.currentIndex = o.host.getCurrentIndex();
		o.rangeStart   = o.clampIndex(o.currentIndex - r - 1);
		o.rangeEnd     = o.clampIndex(o.currentIndex + r + 1);
	}
}
