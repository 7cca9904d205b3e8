package unnamed;

/**
 * Posted when what a tab shows about its page (title, URL, security) changed.
 */
public class TabInfoChangedEvent extends TabEvent {
    public TabInfoChangedEvent(Tab tab) {
        super(tab);
    }
}
