package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * The browser's main activity: it keeps the tabs (through the tab manager), opens URLs, searches
 * and requests in them, and goes back, forward and between tabs.
 */
public abstract class BrowserActivity extends AppCompatActivity {
    /** How long a deferred deep link is waited for after the start. */
    public static final long TIMEOUT_MILLIS = 10000;
    private static final String START_PAGE_URL = "operaui://startpage";

    public final TabManager2 tabManager = new TabManager2();
    /** The tab that was active when a URL from another app opened a new one; back returns to it. */
    public Tab externalOpenerTab;
    public boolean suppressAnimations;
    public boolean isEditingSearch;
    public boolean suppressFocus;
    private boolean inForeground;
    private final BrowserRequestHandler requestHandler = new BrowserRequestHandler(this);
    /** Starts activities for a result (file choosers, captures) and gets their results back. */
    public IntentLauncher intentLauncher;

    public static String startPageUrl() {
        return START_PAGE_URL;
    }

    /** The URL a tab shows, or null without a tab. */
    public static String getTabUrl(Tab tab) {
        return tab == null ? null : tab.getUrl();
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    public final boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public final boolean hasFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded();
    }

    /** Loads the URL in the active tab; with no tab open, a new one is opened for it. */
    public static void loadUrl(BrowserActivity activity, String url, OpenSource source) {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab == null) {
            activity.tabManager.createTab(BrowsingMode.Default, null, true, url, source, null);
        } else {
            tab.openUrl(url, null, source);
        }
    }

    /** Opens the URL in a new foreground tab of the same browsing mode as the active tab. */
    public final void openInNewTab(String url, OpenSource source) {
        Tab active = tabManager.getActiveTab();
        BrowsingMode mode = active != null ? active.getBrowsingMode() : BrowsingMode.Default;
        tabManager.createTab(mode, active, true, url, source, null);
    }

    /** Opens a new tab on the start page. */
    public final void openNewTab() {
        tabManager.createTab(BrowsingMode.Default, null, true, START_PAGE_URL, OpenSource.UiLink, null);
    }

    /** Shows the start page in the active tab, or in a new tab when none is open. */
    public static void openStartPage(BrowserActivity activity) {
        loadUrl(activity, START_PAGE_URL, OpenSource.UiLink);
    }

    /** Opens a new private tab on the start page. */
    public final void openNewPrivateTab() {
        tabManager.createTab(BrowsingMode.Private, null, true, START_PAGE_URL, OpenSource.UiLink, null);
    }

    /**
     * Opens a request in the tab it asks for: a new tab (in the background when it says so) in
     * the requested browsing mode, or the active tab.
     */
    public final Tab openRequest(BrowserRequest request) {
        Tab active = tabManager.getActiveTab();
        OpenSource source = request.getSource() != null ? request.getSource() : OpenSource.Link;
        if (!request.newTab && active != null) {
            active.openUrl(request.url, null, source);
            return active;
        }
        BrowsingMode mode;
        if (request.mode == DefaultMode.PRIVATE) {
            mode = BrowsingMode.Private;
        } else if (request.mode == DefaultMode.SAME_AS_LAST_ACTIVE && active != null) {
            mode = active.getBrowsingMode();
        } else {
            mode = BrowsingMode.Default;
        }
        Tab opener = request.parentTab != null ? request.parentTab : active;
        if (request.getSource() == OpenSource.External) {
            externalOpenerTab = active;
        }
        return tabManager.createTab(mode, opener, !request.background, request.url, source, null);
    }

    /** Closes the active tab; when it was the last one a new tab opens on the start page. */
    public static void closeTab(BrowserActivity activity) {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab != null) {
            activity.closeTab(tab);
        }
    }

    /** Closes the tab; when it was the last one a new tab opens on the start page. */
    public final void closeTab(Tab tab) {
        tabManager.closeTab(tab);
        if (tabManager.getTabCount() == 0) {
            openNewTab();
        }
    }

    public static void showTab(BrowserActivity activity, Tab tab) {
        activity.tabManager.selectTab(tab);
    }

    public static boolean canGoBack(BrowserActivity activity) {
        Tab tab = activity.tabManager.getActiveTab();
        return tab != null && tab.canGoBack();
    }

    public final void stopLoading() {
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.stopLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentLauncher = new IntentLauncher(this);
        EventBus.register(requestHandler);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(requestHandler);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!intentLauncher.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Actions on views that waited for the window's focus run once it is back. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewUtils3.runPendingAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.resume();
        }
    }

    @Override
    protected void onPause() {
        inForeground = false;
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.pause();
        }
        super.onPause();
    }
}
