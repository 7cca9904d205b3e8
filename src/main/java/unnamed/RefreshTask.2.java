package unnamed;

import java.util.List;

/**
 * Replaces idle, non-busy loaded ads, but only when the counter is above 2, and hands at most two
 * at a time to trimToLimit.
 */
final class RefreshTask implements Runnable
{
	private final ItemFilter<LoadedAdItem> filter;

	RefreshTask(ItemListController owner)
	{
		this.owner = owner;
		filter = (item -> item.events.getPendingCount() == 0 && !item.isBusy());
	}

	final ItemListController owner;

	@Override
	public final void run()
	{
		if (owner.sizeCounter.count > 2)
		{
			List<LoadedAdItem> list = owner.filterItems(filter);
			List<LoadedAdItem> sub = ItemSorter.trimToLimit(list, 2);
			owner.replaceItems(sub);
		}
	}

}
