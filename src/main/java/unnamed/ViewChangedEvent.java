package unnamed;

/**
 * Posted when a tab shows another page view (for example after switching engines).
 */
public final class ViewChangedEvent {
    public final Tab tab;
    public final Event4 view;

    public ViewChangedEvent(Tab tab, Event4 view) {
        this.tab = tab;
        this.view = view;
    }
}
