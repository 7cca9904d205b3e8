package unnamed;

/**
 * Hands the activity's requests posted on the EventBus to the browser activity: it closes the tabs
 * that a CloseTabEvent names, goes back for the bars' back buttons and opens the main menu when the
 * menu button asks for it. (The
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

    /** The bottom bar's back button (it asks only while the active tab can go back). */
    @Subscribe
    public void onNavigateBack(NavigateBackEvent event) {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab != null && tab.canGoBack()) {
            tab.goBack();
        }
    }

    /**
     * The action bar's back button, enabled while the tab can go back or shows a web page: back
     * in the tab's history, or from a page with none to the start page.
     */
    @Subscribe
    public void onBack(BackEvent event) {
        if (event.tab.canGoBack()) {
            event.tab.goBack();
        } else {
            event.tab.openUrl(BrowserActivity.startPageUrl(), null, OpenSource.UiLink);
        }
    }

    /** The menu asks to be closed (after its reload row, after its tab history popup). */
    @Subscribe
    public void onCloseMenu(EmptyEvent event) {
        activity.closeMenu();
    }

    @Subscribe
    public void onShowMenu(ShowMenuOperation operation) {
        activity.showOperaMenu();
    }

    /** The navigation bar's stop button. */
    @Subscribe
    public void onStopLoading(StopLoadingOperation operation) {
        activity.stopLoading();
    }

    /** The navigation bar's forward button: a step in the active tab's history. */
    @Subscribe
    public void onHistoryNavigate(HistoryNavigateOperation operation) {
        Tab tab = activity.tabManager.getActiveTab();
        if (operation.direction == NavigationDirection.BACK) {
            tab.goBack();
        } else {
            tab.goForward();
        }
    }
}
