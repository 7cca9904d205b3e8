package unnamed;

/**
 * Posted when a tab has finished loading its page.
 */
public class PageLoadFinishedEvent extends TabEvent {
    public PageLoadFinishedEvent(Tab tab) {
        super(tab);
    }
}
