package unnamed;

/**
 * Bus event posted by the main menu's tabs button (id 2131886169): the browser shows its tabs, as
 * for the ShowTabsEvent that its event handler reads.
 */
public final class BrowserEvent extends ShowTabsEvent {
}
