/*
 * Passes tab and navigation events on to the presenter, but refreshes the menu items only when the
 * event's tab is the active one.
 */
package unnamed;

final class PageMenuEventListener {

	final PageMenuPresenter presenter;

	PageMenuEventListener(PageMenuPresenter presenter) {
		this.presenter = presenter;
	}

	@EventHandler
	public void onTabUpdated(BooleanTabEvent event) {
		if (event.tab.isActive()) {
			presenter.updateMenuItems();
		}
	}
	
	@EventHandler
	public void onNodeUpdated(NavigationEvent2 event) {
		if (event.tab.isActive()) {
			presenter.updateMenuItems();
		}
	}
}
