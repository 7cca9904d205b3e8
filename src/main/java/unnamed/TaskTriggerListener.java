package unnamed;

/**
 * Only a loaded ad going out of view schedules a refresh; every other event is ignored.
 */
final class TaskTriggerListener implements AdEventSink
{
	final ItemListController owner;
	private final Runnable refreshTask;

	@Override
	public final void onCreated(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onDestroyed(AdAdapterItem item)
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
	public final void onShown(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onHidden(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onAttach(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onDetach(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onPause(AdAdapterItem item)
	{
		// no-op
	}

	@Override
	public final void onResume(AdAdapterItem item)
	{
		// no-op
	}

	TaskTriggerListener(ItemListController owner)
	{
		this.owner = owner;
		refreshTask = new AdRefreshTask(owner);
	}

}
