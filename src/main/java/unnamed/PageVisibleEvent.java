package unnamed;

/**
 * Posted when a tab's page becomes visible.
 */
public class PageVisibleEvent extends TabEvent {
    public PageVisibleEvent(Tab tab) {
        super(tab);
    }
}
