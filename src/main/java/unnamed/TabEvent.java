package unnamed;

/**
 * Event about one tab; subclasses add what changed.
 */
public class TabEvent {
    public final Tab tab;

    public TabEvent(Tab tab) {
        this.tab = tab;
    }
}
