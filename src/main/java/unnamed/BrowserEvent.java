package unnamed;

/**
 * Bus event posted by the main menu's tabs button ({@code R.id.menu_button_tabs}): the browser shows
 * its tabs, as for the ShowTabsEvent that its event handler reads.
 */
public final class BrowserEvent extends ShowTabsEvent {
}
