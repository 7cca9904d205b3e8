package unnamed;

/** Posted when the current page changes. */
public final class PageChangedEvent {
    public final FilterSnapshot page;

    public PageChangedEvent(FilterSnapshot page) {
        this.page = page;
    }
}
