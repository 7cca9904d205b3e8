package unnamed;

/**
 * Posted when a tab has committed a navigation: its source, the new history index and whether it was a history navigation.
 */
public class NavigationCommittedEvent extends TabEvent {
    public final OpenSource source;
    public final int index;
    public final boolean historyNavigation;

    public NavigationCommittedEvent(Tab tab, OpenSource source, int index, boolean historyNavigation) {
        super(tab);
        this.source = source;
        this.index = index;
        this.historyNavigation = historyNavigation;
    }
}
