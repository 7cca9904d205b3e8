package unnamed;

/**
 * Posted when a tab becomes the active one of its window. It is the StateEvent that the
 * browser's tab-activation subscribers wait for (the same event under its other name).
 */
public class TabActivatedEvent extends StateEvent {
    public TabActivatedEvent(Tab tab) {
        super(tab);
    }
}
