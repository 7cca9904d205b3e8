package unnamed;

/**
 * Posted when a tab becomes the selected one.
 */
public class TabSelectedEvent extends TabEvent {
    public TabSelectedEvent(Tab tab) {
        super(tab);
    }
}
