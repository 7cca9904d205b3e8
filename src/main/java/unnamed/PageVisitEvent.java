package unnamed;

/** Posted with the number of URLs visited on the current page. */
public final class PageVisitEvent {
    public final int count;

    public PageVisitEvent(int count) {
        this.count = count;
    }
}
