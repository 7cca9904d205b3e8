package unnamed;

/**
 * Only changes to loaded ads schedule a refresh; every other event is ignored.
 */
final class TaskTriggerListener implements AdEventSink
{
	final ItemListController owner;
	private final Runnable refreshTask;

	@Override
	public final void onItemAdded(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemChanged(AdItem2 item)
	{
		if (item instanceof LoadedAdItem)
		{
			// Cancelling before posting keeps at most one queued refresh, so a burst of changes
			// causes only one run.
			UiThreads.cancel(refreshTask);
			UiThreads.post(refreshTask);
		}
	}

	@Override
	public final void onItemShown(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemHidden(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemFocused(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemPlayed(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemStopped(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onItemMoved(AdItem2 item)
	{
		// no-op
	}

	TaskTriggerListener(ItemListController owner)
	{
		this.owner = owner;
		refreshTask = new RefreshTask(owner);
	}

}
