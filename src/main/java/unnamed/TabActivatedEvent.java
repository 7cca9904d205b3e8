package unnamed;

/**
 * Posted when a tab becomes the active one of its window.
 */
public class TabActivatedEvent extends TabEvent {
    public TabActivatedEvent(Tab tab) {
        super(tab);
    }
}
