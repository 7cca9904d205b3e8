package unnamed;

/**
 * Buffers title, url and flags and applies them to the owning tab only when a real request
 * arrives.
 */
final class PendingViewController implements TabController {
    final TabImpl owner;
    String title;
    String url;
    int flags;

    PendingViewController(TabImpl item) {
        this.owner = item;
        title = "";
        // The url starts out as the owner's shown url, so a commit before any new url keeps it.
        url = owner.getDisplayUrl();
        flags = Defaults.flags;
    }

    // Makes the pending view the tab's view and pushes the buffered title, url and flags to the tab
    // before forwarding a real request.
    private void commitPending() {
        owner.commitPendingView();
        owner.setTitle(title);
        owner.setUrl(url);
        owner.setTextZoom(flags);
        owner.notifyInfoChanged();
    }

    @Override
    public final void onProgress(float level) {
    }

    @Override
    public final void onResourceCounts(int scrollX, int scrollY) {
        // The tab drops the counts while its view is still pending.
        owner.onResourceCounts(scrollX, scrollY);
    }

    @Override
    public final void requestPermission(int index, String url, WebPermissionCallback listener) {
        // Pending state must reach the tab before the load, or the load would run with stale title
        // and flags.
        commitPending();
        owner.requestPermission(index, url, listener);
    }

    @Override
    public final void onNavigationCommitted(int code, String mime, String data, String encoding, String url, boolean secure) {
        commitPending();
        owner.onNavigationCommitted(code, mime, data, encoding, url, secure);
    }

    @Override
    public final void openInNewTab(TabContentView event) {
    }

    @Override
    public final void handleTitled(Titled info) {
    }

    @Override
    public final void showSheet(SheetHolder holder) {
        commitPending();
        owner.showSheet(holder);
    }

    @Override
    public final void showDialog(DialogRequest2 request) {
        commitPending();
        owner.showDialog(request);
    }

    @Override
    public final void setLoading(boolean active) {
        // A pending view that finished loading is ready: it becomes the tab's view.
        if (!active) {
            commitPending();
        }
        owner.setLoading(active);
    }

    @Override
    public final void requestAndroidPermissions(String[] urls, boolean persistent, FileSelectionListener options) {
    }

    @Override
    public final boolean handleExternalRequest(ExternalRequest action) {
        return false;
    }

    @Override
    public final boolean showAlert(NavigationTarget target, String url, String filterText) {
        commitPending();
        return owner.showAlert(target, url, filterText);
    }

    @Override
    public final boolean showPrompt(NavigationTarget target, String url, String filterText, String referrer) {
        commitPending();
        return owner.showPrompt(target, url, filterText, referrer);
    }

    @Override
    public final boolean showBeforeUnload(NavigationTarget target, String url, boolean skipHistory) {
        commitPending();
        return owner.showBeforeUnload(target, url, skipHistory);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(String url, String referrer, boolean incognito, boolean external, boolean migrate) {
        commitPending();
        return owner.shouldOverrideUrlLoading(url, referrer, incognito, external, migrate);
    }

    @Override
    public final void setControlsVisible(boolean enabled) {
    }

    @Override
    public final boolean showConfirm(NavigationTarget target, String url, String filterText) {
        commitPending();
        return owner.showConfirm(target, url, filterText);
    }

    /**
     * Only buffered here; it reaches the tab on the next forwarding call.
     */
    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setTextZoom(int flags) {
        this.flags = flags;
    }

    @Override
    public final void setUrl(String data) {
        this.url = data;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final boolean isActive() {
        return owner.active;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final Tab getTab() {
        return owner;
    }

    @Override
    public final boolean isAlive() {
        // The proxy always reports alive but not interactive, unlike NullTabProxy.
        return true;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }
}
