package unnamed;

/**
 * Routes the web view pages' loads between the page modes: a page whose load through the
 * compression proxy failed (or whose url changed under it) is checked against the tab's mode rules
 * again, and a page's error state is handed to its tab, which shows or hides the error page.
 */
final class NavigationRouter {
    /** The url of the last page that started, and whether it was a local or internal one. */
    String startedUrl;
    boolean startedLocal;

    /** A page reports whether it shows a load error now. */
    static void setErrorState(WebPage page, boolean error) {
        if (page.webUiListener != null) {
            page.webUiListener.setErrorState(error);
        }
    }

    /** A page started loading url; local pages (archives, internal pages) take no proxy. */
    final void notifyPageStart(String url, boolean local) {
        startedUrl = url;
        startedLocal = local;
    }

    /**
     * The page's url changed outside a normal load (a history step, a proxy failure): the proxy
     * follows the page's mode again.
     */
    final void onUrlChanged(WebPage page, String url) {
        if (url != null && !(startedLocal && url.equals(startedUrl))) {
            TurboManager.setActivePage(page, page.inForeground);
        }
    }
}
