package unnamed;

/** Asks for a home-screen shortcut to the active tab's page, under the given title (the page's own when empty). */
public final class PageInfoEvent {
    public final String title;

    public PageInfoEvent(String title) {
        this.title = title;
    }
}
