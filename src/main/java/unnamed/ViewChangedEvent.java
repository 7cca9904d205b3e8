package unnamed;

/**
 * Posted when a tab shows another page view (for example after switching engines).
 */
public final class ViewChangedEvent {
    public final Tab tab;
    public final TabContentView view;

    public ViewChangedEvent(Tab tab, TabContentView view) {
        this.tab = tab;
        this.view = view;
    }
}
