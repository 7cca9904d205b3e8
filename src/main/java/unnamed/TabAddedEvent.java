package unnamed;

/**
 * Posted when a tab is added to the tabs, with its place in the order.
 */
public class TabAddedEvent extends TabCreatedEvent {
    public final int position;

    public TabAddedEvent(Tab tab, int position) {
        super(tab);
        this.position = position;
    }
}
