package unnamed;

/**
 * What a page view keeps about its page besides the history: the page's second version (its
 * reader-mode form), if it has one.
 */
public final class PageExtras {
    public final Details details;

    public PageExtras(Details details) {
        this.details = details;
    }
}
