/*
 * Holds a filter snapshot taken from a page title event's tab.
 */
package unnamed;

class UrlTitleEvent {
	public final FilterSnapshot snapshot;

	UrlTitleEvent(PageTitleEvent event) {
		this.snapshot = new FilterSnapshot(event.tab);
	}

}
