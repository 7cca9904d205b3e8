package unnamed;

import java.util.List;

/**
 * Replaces idle (off the screen) loaded ads of a list that may be replaced, but only when the counter
 * is above 2, and hands at most two at a time to trimToLimit.
 */
final class AdRefreshTask implements Runnable
{
	private final ItemFilter<LoadedAdItem> filter;

	AdRefreshTask(ItemListController owner)
	{
		this.owner = owner;
		filter = (item -> item.events.getVisibilityPercent() == 0 && item.canBeReplaced());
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
