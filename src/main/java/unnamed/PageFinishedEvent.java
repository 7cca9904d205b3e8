package unnamed;

/**
 * Posted when a tab's page has finished loading.
 */
public final class PageFinishedEvent {
    public final Tab tab;

    public PageFinishedEvent(Tab tab) {
        this.tab = tab;
    }
}
