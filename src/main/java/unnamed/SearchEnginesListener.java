package unnamed;

/**
 * A search engine's page asked to become the default search engine (through the page's search
 * engines bridge): the tab asks the user.
 */
final class SearchEnginesListener implements DefaultBrowserCallback {
    final WebPage page;

    SearchEnginesListener(WebPage page) {
        this.page = page;
    }

    @Override
    public final void onConfirm() {
        if (page.webUiListener != null && !page.destroyed) {
            page.webUiListener.showDialog(new SearchEngineOverrideDialog(page.webView.getUrl()));
        }
    }
}
