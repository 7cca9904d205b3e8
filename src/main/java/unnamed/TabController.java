package unnamed;

/**
 * What a page view (the web view page or the compressed page) reports to and asks of the tab that
 * shows it: loading state and progress, committed navigations, titles and urls, JavaScript dialogs,
 * sheets, permission requests and urls to open elsewhere. The tab itself is the controller of its
 * view; a view made ahead of time (pending or preloaded) gets a controller of its own.
 */
public interface TabController {
    /** How far the page has been read (scrolled), in percent. */
    void onProgress(float progress);

    void onResourceCounts(int loaded, int total);

    void requestPermission(int type, String origin, WebPermissionCallback callback);

    void onNavigationCommitted(int index, String url, String originalUrl, String searchText, String title, boolean saveDisabled);

    void openInNewTab(TabContentView view);

    void handleTitled(Titled titled);

    void showSheet(SheetHolder sheetHolder);

    /** The page shows a load error (true) or no longer does (false). */
    default void setErrorState(boolean error) {
    }

    /** Opens the context menu for what was pressed on the page; false when none opens. */
    default boolean showContextMenu(ContextMenuTarget target) {
        return false;
    }

    void showDialog(DialogRequest2 dialogRequest);

    void setLoading(boolean loading);

    void requestAndroidPermissions(String[] permissions, boolean required, FileSelectionListener callback);

    boolean handleExternalRequest(ExternalRequest request);

    boolean showAlert(NavigationTarget target, String url, String message);

    boolean showPrompt(NavigationTarget target, String url, String message, String defaultValue);

    boolean showBeforeUnload(NavigationTarget target, String message, boolean reload);

    boolean shouldOverrideUrlLoading(String url, String referrer, boolean isMainFrame, boolean allowExternal, boolean allowModeSwitch);

    void setControlsVisible(boolean visible);

    boolean showConfirm(NavigationTarget target, String url, String message);

    void setTitle(String title);

    void setTextZoom(int textZoom);

    void setUrl(String url);

    /** The page's security changed (a {@link SecurityLevel}). */
    default void onSecurityChanged(int level) {
    }

    void pause();

    boolean isActive();

    void resume();

    /** The view dropped its state (it stopped or its page went away). */
    void release();

    Tab getTab();

    boolean isAlive();

    boolean isInteractive();
}
