package unnamed;

/**
 * Posted when a tab's view must be drawn again.
 */
public class TabInvalidatedEvent extends TabEvent {
    public TabInvalidatedEvent(Tab tab) {
        super(tab);
    }
}
