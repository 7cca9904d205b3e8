package unnamed;

import com.opera.android.custom_views.PullSpinner;

/** A tab seen as the host of its page (for downloads and the compression proxy): every call goes to the tab. */
public final class TabHostAdapter implements TabHost {
    private final Tab tab;

    public TabHostAdapter(Tab tab) {
        this.tab = tab;
    }

    public Tab getTab() {
        return tab;
    }

    @Override
    public void loadUrl(String url) {
        tab.loadUrl(url);
    }

    @Override
    public void openUrl(String url, String referrer, OpenSource openSource) {
        tab.openUrl(url, referrer, openSource);
    }

    @Override
    public void reload() {
        tab.reload();
    }

    @Override
    public void onSettingChanged(String key) {
        tab.onSettingChanged(key);
    }

    @Override
    public PageMode getBrowserPageMode() {
        return tab.getBrowserPageMode();
    }

    @Override
    public BrowsingMode getBrowsingMode() {
        return tab.getBrowsingMode();
    }

    @Override
    public boolean isIncognito() {
        return tab.isPrivate();
    }

    @Override
    public boolean isReady() {
        return tab.isReady();
    }

    @Override
    public boolean isSecure() {
        return tab.isSecure();
    }

    @Override
    public void setReadyCallback(VoidCallback callback) {
        tab.setRestoreCallback(callback);
    }

    @Override
    public void setRefreshSpinner(PullSpinner pullSpinner) {
        tab.setPullSpinner(pullSpinner);
    }

    @Override
    public boolean handleMenuItem(int id) {
        return false;
    }

    @Override
    public boolean isShowingStartPage() {
        return tab.isShowingStartPage();
    }

    @Override
    public void stop() {
        tab.stopLoading();
    }

    @Override
    public void saveState() {
        // The tab manager saves its tabs together (TabManager2's tab callback).
    }

    @Override
    public void goBack() {
        tab.goBack();
    }

    @Override
    public boolean canGoForward() {
        return tab.canGoForward();
    }

    @Override
    public boolean isLoading() {
        return tab.isLoading();
    }

    @Override
    public void goForward() {
        tab.goForward();
    }

    @Override
    public void clearHistory() {
        tab.clearHistory();
    }

    @Override
    public void onResume() {
        tab.resume();
    }

    @Override
    public void onPause() {
        tab.pause();
    }

    @Override
    public void close() {
        tab.close();
    }

    @Override
    public void refresh() {
        tab.refresh();
    }

    @Override
    public void scrollBy(int dy) {
        tab.scrollBy(dy);
    }

    @Override
    public ActivityCallback createTab(ActivityObserver activityObserver, Titled titled) {
        return tab.createActivityCallback(activityObserver, titled);
    }
}
