package unnamed;

/**
 * Posted when a tab reloads its page.
 */
public class TabRefreshEvent extends TabEvent {
    public TabRefreshEvent(Tab tab) {
        super(tab);
    }
}
