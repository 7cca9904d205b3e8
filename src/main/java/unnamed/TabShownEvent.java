package unnamed;

/**
 * Posted when a tab is shown.
 */
public class TabShownEvent extends TabEvent {
    public TabShownEvent(Tab tab) {
        super(tab);
    }
}
