package unnamed;

/**
 * Posted when a tab stops being shown.
 */
public class TabHiddenEvent extends TabEvent {
    public TabHiddenEvent(Tab tab) {
        super(tab);
    }
}
