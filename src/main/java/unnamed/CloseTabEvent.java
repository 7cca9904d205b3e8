package unnamed;

/**
 * Asks for the tab to be closed.
 */
public class CloseTabEvent extends TabEvent {
    public CloseTabEvent(Tab tab) {
        super(tab);
    }
}
