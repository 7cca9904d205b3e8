package unnamed;

/**
 * Posted when a tab shows a page again from its history.
 */
public final class PageRevisitEvent {
    public final Tab tab;

    public PageRevisitEvent(Tab tab) {
        this.tab = tab;
    }
}
