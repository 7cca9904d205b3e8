package unnamed;

/**
 * Asks for the tab to become the active one.
 */
public class SelectTabEvent extends TabEvent {
    public SelectTabEvent(Tab tab) {
        super(tab);
    }
}
