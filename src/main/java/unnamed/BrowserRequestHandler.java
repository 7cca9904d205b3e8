package unnamed;

/**
 * Hands the activity's requests posted on the EventBus to the browser activity: it closes the tabs
 * that a CloseTabEvent names and opens the main menu when the menu button asks for it. (The
 * browser requests that open URLs are handled by the browser fragment's subscriber.)
 */
public final class BrowserRequestHandler {
    private final BrowserActivity activity;

    BrowserRequestHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onCloseTab(CloseTabEvent event) {
        if (event.tab != null) {
            activity.closeTab(event.tab);
        }
    }

    @Subscribe
    public void onShowMenu(ShowMenuOperation operation) {
        activity.showOperaMenu();
    }
}
