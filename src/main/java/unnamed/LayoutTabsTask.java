/*
 * Applies zoom and selection to the owner's tabs in one pass. Each tab's zoom goes to the host's
 * offset for its index. Tabs outside the owner's rangeStart..rangeEnd are deselected. Then up to
 * 2·count+1 tabs around the owner's current index are selected, nearest first, skipping those
 * outside selectionStart..selectionEnd.
 */
package unnamed;

/**
 * Transforms all tabs and applies required selection
 */
final class LayoutTabsTask implements Runnable
{
	private final TabList owner;

	private final boolean requestLayout;
	private final int currentOffset;
	private final int selectionStart;
	private final int selectionEnd;
	private final int currentIndex;

	LayoutTabsTask(TabList owner, boolean requestRange, int selectionCount,
				   int selectionStart, int selectionEnd, int currentIndex)
	{
		this.owner          = owner;
		this.requestLayout  = requestRange;
		this.currentOffset  = selectionCount;
		this.selectionStart = selectionStart;
		this.selectionEnd   = selectionEnd;
		this.currentIndex   = currentIndex;
	}
	@Override
	public final void run()
	{
		TabList o   = owner;
		boolean a   = requestLayout;
		int count   = currentOffset;
		int start   = selectionStart;
		int end     = selectionEnd;
		int index   = currentIndex;

		for(int i = 0, n = o.tabs.size(); i < n; i++)
		{
			TabThumbnail t = o.tabs.get(i);
			t.refreshSelection();
			// Only tabs without a drawn thumbnail animate, and only when layout was requested; all
			// others jump straight to the offset.
			if(a && !t.usesDrawnThumbnail)
			{
				float offset = o.host.getOffsetForIndex(i);
				t.zoomAnimator.animateTo(offset);
			}
			else
			{
				float z = o.host.getOffsetForIndex(i);
				t.setZoomProgress(z);
			}
		}

		for(int i = 0, n = o.rangeStart; i < n; i++)
		{
			TabThumbnail t = o.tabs.get(i);
			t.setSelected(false, false);
		}

		for(int i = o.rangeEnd + 1, n = o.tabs.size(); i < n; i++)
		{
			TabThumbnail t = o.tabs.get(i);
			t.setSelected(false, false);
		}

		// Visits alternate outward from the owner's current index: with count 2 and current index
		// 5, p is 5 and the visits are 5, 6, 4, 7, 3.
		int p = (count << 1) + 1;
		for(int i = 0; i < p; i++)
		{
			int progress = 1 == (i & 0x1) ? o.currentIndex + (i + 1) / 2 : o.currentIndex - (i + 1) / 2;
			if(progress < start || progress > end)
			{
				continue;
			}

			TabThumbnail t = o.tabs.get(progress);
			// The second flag is true only for the tab at the task's own index while the host's
			// state is 1.
			boolean k = progress == index && o.host.state == 1;
			t.setSelected(true, k);
		}
	}
}
