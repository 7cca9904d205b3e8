package unnamed;

/**
 * Posted when a tab's page title changes: the TitleEvent that the title subscribers wait for.
 */
public class TitleChangedEvent extends TitleEvent {
    public TitleChangedEvent(Tab tab, String title) {
        super(tab, title);
    }
}
