package unnamed;

/**
 * Only a loaded ad going out of view schedules a refresh; every other event is ignored.
 */
final class TaskTriggerListener implements AdEventSink
{
	final ItemListController owner;
	private final Runnable refreshTask;

	@Override
	public final void onCreated(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onDestroyed(AdItem2 item)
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
	public final void onShown(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onHidden(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onAttach(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onDetach(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onPause(AdItem2 item)
	{
		// no-op
	}

	@Override
	public final void onResume(AdItem2 item)
	{
		// no-op
	}

	TaskTriggerListener(ItemListController owner)
	{
		this.owner = owner;
		refreshTask = new AdRefreshTask(owner);
	}

}
