package unnamed;

/**
 * Posted when a tab is taken out of the tab list.
 */
public class TabRemovedEvent extends TabEvent {
    public TabRemovedEvent(Tab tab) {
        super(tab);
    }
}
