package unnamed;

/**
 * Where a web view page's navigation stands: the url asked for last (by a load or reload), the
 * saved page that the current entry shows, and whether a load of a saved page or another special
 * url is under way (and of which url). The web view client updates it as loads start and finish.
 */
final class NavigationState {
    final WebPage page;
    /** The url of the last load or reload asked for, or null. */
    String requestedUrl;
    /** The url of the saved page that the current entry shows, or null. */
    String savedPageUrl;
    /** Whether a load of a special url (a saved page) is under way. */
    boolean loading;
    /** The url of that load. */
    String currentUrl;
    /** The url of the load that finished last, until the next one starts. */
    String finishedUrl;

    NavigationState(WebPage page) {
        this.page = page;
    }

    final void setUrl(String url) {
        this.requestedUrl = url;
    }

    final void update(boolean loading, String url) {
        this.loading = loading;
        this.currentUrl = url;
    }
}
