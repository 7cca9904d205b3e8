package unnamed;

/**
 * Passes tab additions and moves on to the manager; removals and swaps are ignored.
 */
final class OspTabListener implements TabListener {
	final OspManager manager;

	OspTabListener(OspManager orbitManager) {
		this.manager = orbitManager;
	}

	@Override
	public final void onTabAdded(Tab tab) {
		// The stats remember the page of the tab that was added or moved last.
		OspManager.setLastPage(this.manager, tab.getUrl(), tab.getTitle(), tab.isPrivate());
	}

	@Override
	public final void onTabRemoved(Tab tab) {
	}

	@Override
	public final void onTabSwapped(Tab toTab, Tab fromTab) {
	}

	@Override
	public final void onTabMoved(Tab toTab, int oldIndex, boolean byUser) {
		OspManager.setLastPage(this.manager, toTab.getUrl(), toTab.getTitle(), toTab.isPrivate());
	}

}
