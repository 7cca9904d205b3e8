package unnamed;

/**
 * Prepares the thumbnails of the tabs within the current range
 */
final class PrepareRangeTask implements Runnable
{
	private final TabList owner;

	PrepareRangeTask(TabList owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		// The end is capped at the last valid index, so a range wider than the list never reads
		// past it; an empty list prepares nothing.
		int n = Math.min(o.rangeEnd, o.tabs.size() - 1);

		for(int i = o.rangeStart; i <= n; i++)
		{
			TabThumbnail t = o.tabs.get(i);
			t.prepare();
		}
	}
}
