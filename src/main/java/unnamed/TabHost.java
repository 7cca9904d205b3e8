/*
 * Operations on a tab's page: loading and opening URLs, back and forward history, reload, refresh
 * and stop, resume, pause, save state and close, setting changes, scrolling, menu items, and a
 * ready state with a VoidCallback for it. It also reports the page mode, browsing mode, and the
 * secure and incognito state.
 */
package unnamed;

import com.opera.android.custom_views.PullSpinner;

public interface TabHost {
    void loadUrl(String str);

    void openUrl(String str, String str2, OpenSource openSource);

    void reload();

    void onSettingChanged(String str);

    PageMode getBrowserPageMode();

    BrowsingMode getBrowsingMode();

    boolean isIncognito();

    boolean isReady();

    boolean isSecure();

    void setReadyCallback(VoidCallback voidCallback);

    void setRefreshSpinner(PullSpinner pullSpinner);

    boolean handleMenuItem(int i);

    boolean isShowingStartPage();

    void stop();

    void saveState();

    void goBack();

    boolean canGoForward();

    boolean isLoading();

    void goForward();

    void clearHistory();

    void onResume();

    void onPause();

    void close();

    void refresh();

    void scrollBy(int i);

    ActivityCallback createTab(ActivityObserver activityObserver, Titled titled);
}
