package unnamed;

/**
 * Hands the browser requests posted on the EventBus to the browser activity, which opens them, and
 * closes the tabs that a CloseTabEvent names.
 */
public final class BrowserRequestHandler {
    private final BrowserActivity activity;

    BrowserRequestHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onRequest(BrowserRequest request) {
        activity.openRequest(request);
    }

    @Subscribe
    public void onCloseTab(CloseTabEvent event) {
        if (event.tab != null) {
            activity.closeTab(event.tab);
        }
    }
}
