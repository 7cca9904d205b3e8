package unnamed;

/**
 * Posted when a tab's page is ready to be shown.
 */
public class TabReadyEvent extends TabEvent {
    public TabReadyEvent(Tab tab) {
        super(tab);
    }
}
