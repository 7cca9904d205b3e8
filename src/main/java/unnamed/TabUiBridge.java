package unnamed;

/**
 * The top toolbar's changes as a web view page follows them: the toolbar's height is the distance
 * the page's content is pulled down by, and its scroll offset is the pull offset the page keeps
 * (compare MapViewListener, the same for the compressed pages).
 */
final class TabUiBridge extends ToolbarListenerBase {
    private final PullWebView webView;
    /** The tab controller of the page (null while the page has none). */
    TabController listener;

    TabUiBridge(PullWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onHeightChanged(int height) {
        webView.setPullDistance(height);
    }

    @Override
    public final void onScrolled(int offset) {
        webView.pullOffset = offset;
    }
}
