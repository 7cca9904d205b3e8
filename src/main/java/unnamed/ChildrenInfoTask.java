/*
 * Adds one virtual accessibility child per tab to a host node's info, using the tab's list index
 * as the virtual id; TabNodeProvider runs it through the owner's runReadLocked.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Populates node info container with tab children
 */
final class ChildrenInfoTask implements Runnable
{
	private final TabList owner;
	private final AccessibilityNodeInfo info;

	ChildrenInfoTask(TabList owner, AccessibilityNodeInfo info)
	{
		this.owner = owner;
		this.info = info;
	}
	@Override
	public final void run()
	{
		TabList   o = owner;
		AccessibilityNodeInfo i = info;

		int n = o.tabs.size();
		for(int j = 0; j < n; j++)
		{
			TabThumbnail t = o.tabs.get(j);
			// Tabs with a drawn thumbnail get no child, so the ids added can skip list indexes.
			if(!t.usesDrawnThumbnail)
			{
				i.addChild(o.host.view, j);
			}
		}
	}

}
