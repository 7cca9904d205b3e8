package unnamed;

/**
 * Releases and reloads the thumbnail of the last tab
 */
public final class FocusLastTabTask implements Runnable
{
	private final TabList owner;

	public FocusLastTabTask(TabList owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		TabList o = owner;
		int t = o.tabs.size();
		// An empty list is skipped; otherwise the last tab's bitmaps are released first so the
		// reload starts from nothing.
		if(t > 0)
		{
			TabThumbnail g = o.tabs.get(t - 1);
			g.releaseBitmaps(true);
			g.loadThumbnail();
		}
	}
}
