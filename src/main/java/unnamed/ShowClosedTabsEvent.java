package unnamed;

/**
 * Asks the browser to show the recently closed tabs.
 */
public class ShowClosedTabsEvent {
}
