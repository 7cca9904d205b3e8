package unnamed;

/**
 * Tells a web view page that the network changed, so it checks again whether its loads go through
 * the compression proxy (which can be limited to some networks).
 */
final class NetworkChangeListener implements NetworkListener {
    final WebPage page;

    NetworkChangeListener(WebPage page) {
        this.page = page;
    }

    @Override
    public final void onNetworkChanged(NetworkState state) {
        if (!page.destroyed) {
            page.pageClient.refreshTurboState();
        }
    }
}
