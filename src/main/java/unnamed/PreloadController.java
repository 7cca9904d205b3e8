package unnamed;

/**
 * The controller of a page view that a tab loads ahead of time (the original page behind a reader
 * or compressed version). It refuses navigations and dialogs, and only records what the view
 * reports (the committed entry, url, title, text zoom, counts, loading state); when the tab
 * switches to the preloaded view it takes these over (see TabImpl).
 */
final class PreloadController implements TabController {
    final TabImpl tab;
    /** The url the view preloads; the tab switches to the view only for this url. */
    String targetUrl;
    String committedUrl;
    String title = "";
    int textZoom;
    int loadedCount;
    int totalCount;
    boolean loading;
    /** Set once the view committed a navigation; the fields below describe it. */
    boolean committed;
    int entryIndex;
    String url;
    String searchText;
    boolean saveDisabled;

    PreloadController(TabImpl tab) {
        this.tab = tab;
        this.committedUrl = tab.pageUrl;
        this.textZoom = tab.getTextZoom();
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onResourceCounts(int loaded, int total) {
        this.loadedCount = loaded;
        this.totalCount = total;
    }

    /** Permission requests are refused at once so the page is not left waiting. */
    @Override
    public final void requestPermission(int type, String origin, WebPermissionCallback callback) {
        callback.onDenied();
    }

    @Override
    public final void onNavigationCommitted(int index, String url, String originalUrl, String searchText, String title, boolean saveDisabled) {
        this.committed = true;
        this.entryIndex = index;
        this.url = url;
        this.searchText = searchText;
        this.title = title;
        this.saveDisabled = saveDisabled;
    }

    @Override
    public final void openInNewTab(TabContentView view) {
    }

    @Override
    public final void handleTitled(Titled titled) {
    }

    @Override
    public final void showSheet(SheetHolder sheetHolder) {
    }

    @Override
    public final void showDialog(DialogRequest2 dialogRequest) {
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final void requestAndroidPermissions(String[] permissions, boolean required, FileSelectionListener callback) {
    }

    @Override
    public final boolean handleExternalRequest(ExternalRequest request) {
        return false;
    }

    /** Every navigation and dialog is refused; the page sees false and nothing happens. */
    @Override
    public final boolean showAlert(NavigationTarget target, String url, String message) {
        return false;
    }

    @Override
    public final boolean showPrompt(NavigationTarget target, String url, String message, String defaultValue) {
        return false;
    }

    @Override
    public final boolean showBeforeUnload(NavigationTarget target, String message, boolean reload) {
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(String url, String referrer, boolean isMainFrame, boolean allowExternal, boolean allowModeSwitch) {
        return false;
    }

    @Override
    public final void setControlsVisible(boolean visible) {
    }

    @Override
    public final boolean showConfirm(NavigationTarget target, String url, String message) {
        return false;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setTextZoom(int textZoom) {
        this.textZoom = textZoom;
    }

    @Override
    public final void setUrl(String url) {
        this.committedUrl = url;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final boolean isActive() {
        return loading;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final Tab getTab() {
        return tab;
    }

    @Override
    public final boolean isAlive() {
        return true;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }
}
