package unnamed;

/**
 * Event about a change of state of a tab (loaded, activated, closed, private mode changed) or of
 * a count that a watcher reports; it carries the tab and its URL, or the count.
 */
public class StateEvent {
    public final Tab tab;
    public final String url;
    public final int count;

    public StateEvent(Tab tab) {
        this.tab = tab;
        this.url = tab != null ? tab.getUrl() : null;
        this.count = 0;
    }

    public StateEvent(int count) {
        this.tab = null;
        this.url = null;
        this.count = count;
    }
}
