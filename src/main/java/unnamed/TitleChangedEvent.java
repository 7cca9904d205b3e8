package unnamed;

/**
 * Posted when a tab's page title changes.
 */
public class TitleChangedEvent extends TabEvent {
    public final String title;

    public TitleChangedEvent(Tab tab, String title) {
        super(tab);
        this.title = title;
    }
}
